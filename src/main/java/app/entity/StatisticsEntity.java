/*
 * Each field maps to a column of the t_statistics table, which Room reads and writes through the
 * getters and setters. A new record has a null id until it is inserted, and its status starts at
 * 1.
 */
package app.entity;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * One statistics record (an event, or an exception stored by the crash handler) waiting for upload.
 * Java, so that Kotlin callers may set each value both as a property and through its setter.
 */
@Entity(tableName = "t_statistics")
public final class StatisticsEntity {
    /**
     * The boxed Long lets id be null before insert; autoGenerate then has Room assign the row id.
     */
    @PrimaryKey(autoGenerate = true)
    private Long id;
    private String name;
    private String type;
    private String content;
    private String action;
    private String remark;
    private String extra;
    private String appId;
    private Long time;
    private Integer version;
    /**
     * A primitive with a starting value, so unlike the boxed fields it is never null.
     */
    private int status = 1;

    public Long getId() { return id; }

    public void setId(Long id) { this.id = id; }

    public String getName() { return name; }

    public void setName(String name) { this.name = name; }

    public String getType() { return type; }

    public void setType(String type) { this.type = type; }

    public String getContent() { return content; }

    public void setContent(String content) { this.content = content; }

    public String getAction() { return action; }

    public void setAction(String action) { this.action = action; }

    public String getRemark() { return remark; }

    public void setRemark(String remark) { this.remark = remark; }

    public String getExtra() { return extra; }

    public void setExtra(String extra) { this.extra = extra; }

    public String getAppId() { return appId; }

    public void setAppId(String appId) { this.appId = appId; }

    public Long getTime() { return time; }

    public void setTime(Long time) { this.time = time; }

    public Integer getVersion() { return version; }

    public void setVersion(Integer version) { this.version = version; }

    public int getStatus() { return status; }

    public void setStatus(int status) { this.status = status; }
}
