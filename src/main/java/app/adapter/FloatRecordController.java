/*
 * Runs a floating overlay window, placed over other apps through WindowManager, from which the
 * user records audio, plays it back and opens the collect, works and whine views. The constructor
 * inflates the layout, registers stateReceiver and binds the click and touch listeners; showWindow
 * and hideWindow then attach and detach rootView. Every label click goes through onControlClick,
 * which shows or hides one of two mirrored left and right view sets chosen by isRightDock.
 * isRightDock is set when a drag ends and the window snaps to the nearer screen edge. A recording
 * runs from expandRecording to stopRecording, with a Timer adding to elapsedMillis each second,
 * and broadcasts update recordFilePath and the play label.
 */
package app.adapter;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bririvik.bsq.MyApplication;
import com.bririvik.bsq.R;
import com.bririvik.bsq.module.main.TemplateActivity;
import com.bririvik.bsq.widget.MyFloatCollectView;
import com.bririvik.bsq.widget.MyFloatWhineView;
import com.bririvik.bsq.widget.MyFloatWorksView;

import java.lang.reflect.Field;
import java.util.Timer;
import java.util.TimerTask;

import app.log.Logger;

import app.collect.AudioPlayer;
import app.collect.AudioRecorder;
import util.FloatWindowState;
import app.collect.RecordingStorage;
import app.collect.TimeFormatter;

public class FloatRecordController {

    public Activity activity;
    public WindowManager windowManager;
    public WindowManager.LayoutParams layoutParams;

    /**
     * Starting window origin in screen pixels, worked out once in initViews and copied into
     * layoutParams.
     */
    public int startX, startY;
    public LinearLayout dragHandle;

    /**
     * True when the window is snapped to the right edge. Nearly every visibility change reads it
     * to pick the right-hand or left-hand copy of a view.
     */
    public boolean isRightDock = true;
    /**
     * Set by the record labels and cleared by the close labels. While it is false, the change
     * labels do nothing and expandRecording only shows the idle layout.
     */
    public boolean isExpanded = false;
    /**
     * Edge-snap animation, replaced with a new one on each long release of dragHandle.
     */
    public ValueAnimator animator;


    public RelativeLayout idleSectionLeft, idleSectionRight, recordSectionLeft, recordSectionRight;
    public LinearLayout titlePanelLeft, titlePanelRight, menuPanelLeft, menuPanelRight, timePanelRight, timePanelLeft, recordMenuPanelRight, recordMenuPanelLeft;
    public TextView recordLabelRight, collectLabelRight, worksLabelRight, recordLabelLeft, collectLabelLeft, worksLabelLeft;

    public TextView timeLabelLeft, playLabelLeft, changeLabelRight, closeLabelRight, timeLabelRight, playLabelRight, changeLabelLeft, closeLabelLeft;

    /**
     * A new Timer is made for each recording, because a canceled Timer can't schedule tasks again.
     */
    public Timer timer;
    public TimerTask timerTask;
    /**
     * Bound to the Looper of the thread that builds this controller. Timer ticks post here, so
     * elapsedMillis is only changed on that thread.
     */
    public Handler handler = new Handler();
    /**
     * Recording length in milliseconds, raised 1000 per tick and reset to 0 by stopRecording.
     */
    public long elapsedMillis = 0;

    // 录音文件路径
    public String recordFilePath;
    /**
     * True from the generate-audio broadcast until the generate-complete broadcast. While it is
     * true, a tap on a play label shows a toast and does not play.
     */
    public boolean generating = false;

    public ImageView avatarImage;
    public MyFloatWhineView whineViewLeft, whineViewRight;

    public MyFloatWorksView worksViewRight, worksViewLeft;

    public MyFloatCollectView collectViewLeft, collectViewRight;

    public FloatRecordController(Activity activity) {
        this.activity = activity;
        windowManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        initViews();
    }


    /**
     * Must run before showWindow, because it builds rootView and layoutParams, and bindListeners
     * needs every view looked up here to be non-null.
     */
    public final void initViews() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.shem.vcs.app.view.action_generate_audio");
        intentFilter.addAction("com.shem.vcs.app.view.action_generate_complate");
        intentFilter.addAction("com.shem.vcs.app.view.action_play_audio");
        intentFilter.addAction("com.shem.vcs.app.view.action_stop_audio");
        // API 33 and later require an explicit export flag for runtime receivers.
        // RECEIVER_NOT_EXPORTED limits delivery to broadcasts from this app.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            activity.registerReceiver(stateReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            activity.registerReceiver(stateReceiver, intentFilter);
        }


        // Inflated with no parent, because the window's layoutParams decide its size rather than a
        // parent layout.
        rootView = LayoutInflater.from(activity).inflate(R.layout.dialog_float_record, null);

        dragHandle = rootView.findViewById(R.id.dragHandle);

        avatarImage = rootView.findViewById(R.id.avatarImage);

        idleSectionLeft = rootView.findViewById(R.id.sectionR);
        idleSectionRight = rootView.findViewById(R.id.sectionS);
        recordSectionLeft = rootView.findViewById(R.id.sectionT);
        recordSectionRight = rootView.findViewById(R.id.sectionU);


        titlePanelLeft = rootView.findViewById(R.id.panelJ);
        titlePanelRight = rootView.findViewById(R.id.panelK);
        menuPanelLeft = rootView.findViewById(R.id.panelL);
        menuPanelRight = rootView.findViewById(R.id.panelM);


        recordLabelRight = rootView.findViewById(R.id.labelV);
        collectLabelRight = rootView.findViewById(R.id.labelW);
        worksLabelRight = rootView.findViewById(R.id.labelX);
        recordLabelLeft = rootView.findViewById(R.id.labelY);
        collectLabelLeft = rootView.findViewById(R.id.labelZ);
        worksLabelLeft = rootView.findViewById(R.id.labelA);
        whineViewLeft = rootView.findViewById(R.id.whineViewLeft);
        whineViewRight = rootView.findViewById(R.id.whineViewRight);
        worksViewRight = rootView.findViewById(R.id.worksViewRight);
        worksViewLeft = rootView.findViewById(R.id.worksViewLeft);
        collectViewLeft = rootView.findViewById(R.id.collectViewLeft);
        collectViewRight = rootView.findViewById(R.id.collectViewRight);
        timePanelLeft = rootView.findViewById(R.id.panelN);
        timePanelRight = rootView.findViewById(R.id.panelO);
        recordMenuPanelLeft = rootView.findViewById(R.id.panelP);
        recordMenuPanelRight = rootView.findViewById(R.id.panelQ);

        timeLabelLeft = rootView.findViewById(R.id.labelB);
        playLabelLeft = rootView.findViewById(R.id.labelC);
        changeLabelRight = rootView.findViewById(R.id.labelD);
        closeLabelRight = rootView.findViewById(R.id.labelE);
        timeLabelRight = rootView.findViewById(R.id.labelF);
        playLabelRight = rootView.findViewById(R.id.playLabelRight);
        changeLabelLeft = rootView.findViewById(R.id.labelH);
        closeLabelLeft = rootView.findViewById(R.id.labelI);

        layoutParams = new WindowManager.LayoutParams();

        // TYPE_APPLICATION_OVERLAY is the overlay window type from API 26; older releases use
        // TYPE_PHONE.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        else
            layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;


        // This device model is pinned to TYPE_PHONE whatever its API level.
        if (android.os.Build.MODEL.equals("px3")) {
            layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
        }

        layoutParams.format = PixelFormat.RGBA_8888;
        layoutParams.gravity = Gravity.LEFT | Gravity.TOP;
        // FLAG_NOT_FOCUSABLE leaves key input with the app underneath. FLAG_NOT_TOUCH_MODAL lets
        // touches outside the window pass through to it.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;

        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;
        // Measured before it is ever attached so its width is known for the first placement.
        rootView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int dialogWidth = rootView.getMeasuredWidth();

        // Places the window flush with the right edge at mid-height. Example: a 1080x1920 screen
        // and a 200 px measured width give x=880, y=960. This matches the default isRightDock of
        // true.
        startX = screenWidth - dialogWidth;
        startY = screenHeight / 2;


        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.x = startX;
        layoutParams.y = startY;
        bindListeners();
    }

    /**
     * Every label shares clickListener and is told apart by view id in onControlClick. dragHandle
     * gets its own click and touch handlers.
     */
    @SuppressLint("ClickableViewAccessibility")
    public final void bindListeners() {
        recordLabelRight.setOnClickListener(clickListener);
        recordLabelLeft.setOnClickListener(clickListener);
        collectLabelRight.setOnClickListener(clickListener);
        collectLabelLeft.setOnClickListener(clickListener);
        worksLabelRight.setOnClickListener(clickListener);
        worksLabelLeft.setOnClickListener(clickListener);

        timeLabelLeft.setOnClickListener(clickListener);
        timeLabelRight.setOnClickListener(clickListener);

        playLabelLeft.setOnClickListener(clickListener);
        playLabelRight.setOnClickListener(clickListener);
        changeLabelRight.setOnClickListener(clickListener);
        changeLabelLeft.setOnClickListener(clickListener);
        closeLabelRight.setOnClickListener(clickListener);
        closeLabelLeft.setOnClickListener(clickListener);

        // The touch listener below consumes every event, so this handler runs only through the
        // reflective call made on a short release.
        dragHandle.setOnClickListener(v -> {
            activity.runOnUiThread(() -> togglePanel());
        });


        // Moves the window while dragging. On a long release it snaps to the nearer edge; on a
        // short one it runs the click handler.
        dragHandle.setOnTouchListener(new View.OnTouchListener() {
            //贴边模式
            private boolean isDragging = false, isLongClick = false;
            // ex and ey are the finger's offset inside the handle at ACTION_DOWN; overtime is the
            // press time in milliseconds.
            private int ex, ey;
            private long overtime;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        ex = (int) event.getX();
                        ey = (int) event.getY();
                        overtime = System.currentTimeMillis();
                        isLongClick = false;
                        isDragging = false;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // Moves under 2 px each way are ignored, so a slight wobble during a tap
                        // doesn't shift the window.
                        if (Math.abs(ex - event.getX()) > 2 || Math.abs(ey - event.getY()) > 2) {
                            // Subtracting the press offset keeps the same point of the handle
                            // under the finger. Example: pressed at (30,20) and now at raw
                            // (500,800), the window origin becomes (470,780).
                            layoutParams.x = (int) (event.getRawX() - ex);
                            layoutParams.y = (int) (event.getRawY() - ey);

                            isDragging = true;
                            updateWindowLayout();
                        }
                        isLongClick = true;
                        break;

                    case MotionEvent.ACTION_UP:
                        // Decided by press length alone: any press over 100 ms counts as long and
                        // snaps, even with no movement; shorter ones count as taps.
                        isLongClick = (System.currentTimeMillis() - overtime > 100);
                        if (isLongClick) {
                            int targetX;
                            // Side is chosen from the handle's center. Example: screen 1080,
                            // handle 120, x=500 gives center 560 ≥ 540, so the window docks right
                            // at 1080-120=960.
                            int center = layoutParams.x + dragHandle.getMeasuredWidth() / 2;
                            if (center >= windowManager.getDefaultDisplay().getWidth() / 2) {
                                targetX = windowManager.getDefaultDisplay().getWidth() - dragHandle.getMeasuredWidth();
                                isRightDock = true;
                            } else {
                                targetX = 0;
                                isRightDock = false;
                            }


                            animator = ValueAnimator.ofInt(layoutParams.x, targetX);
                            // Duration equals the pixel distance, so the slide moves about 1 px
                            // per millisecond. Example: from x=300 to 0 takes 300 ms.
                            animator.setDuration(Math.abs(layoutParams.x - targetX));
                            animator.addUpdateListener(animation -> {
                                if (animation != null) {
                                    layoutParams.x = (int) animation.getAnimatedValue();
                                    updateWindowLayout();
                                }
                            });

                            animator.start();
                        } else {
                            // 短按时通过反射触发已设置的点击监听
                            try {
                                Field field = View.class.getDeclaredField("mListenerInfo");
                                field.setAccessible(true);

                                Object listenerInfo = field.get(v);
                                Field onClick = listenerInfo.getClass().getDeclaredField("mOnClickListener");
                                onClick.setAccessible(true);
                                Object o = onClick.get(listenerInfo);
                                if (o instanceof View.OnClickListener) {
                                    View.OnClickListener onClickListener = (View.OnClickListener) o;
                                    onClickListener.onClick(v);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        break;
                }
                // Returning true consumes every touch event, which is why the click is sent by
                // hand above.
                return true;
            }
        });
    }

    public View rootView;


    /**
     * Handle tap. Shows the dock side's section and toggles its menu panel (menuPanelRight on the
     * right, menuPanelLeft on the left), and closes the side views.
     */
    private void togglePanel() {
        // When recording is expanded, the record sections and the collect and works views are
        // hidden first, so only the idle layout stays.
        if (isExpanded) {
            recordSectionLeft.setVisibility(View.GONE);
            recordSectionRight.setVisibility(View.GONE);
            collectViewLeft.setVisibility(View.GONE);
            collectViewRight.setVisibility(View.GONE);
            worksViewRight.setVisibility(View.GONE);
            worksViewLeft.setVisibility(View.GONE);
        }
        if (isRightDock) {
            idleSectionRight.setVisibility(View.VISIBLE);
            titlePanelRight.setVisibility(View.VISIBLE);

            worksViewRight.setVisibility(View.GONE);
            worksViewLeft.setVisibility(View.GONE);
            collectViewLeft.setVisibility(View.GONE);
            collectViewRight.setVisibility(View.GONE);
            whineViewLeft.setVisibility(View.GONE);
            whineViewRight.setVisibility(View.GONE);


            // Each tap on the handle flips the dock side's menu panel between shown and hidden.
            if (menuPanelRight.getVisibility() == View.GONE) {
                menuPanelRight.setVisibility(View.VISIBLE);
            } else {
                menuPanelRight.setVisibility(View.GONE);
            }


        } else {
            idleSectionLeft.setVisibility(View.VISIBLE);
            titlePanelLeft.setVisibility(View.VISIBLE);

            if (menuPanelLeft.getVisibility() == View.GONE) {
                menuPanelLeft.setVisibility(View.VISIBLE);
            } else {
                menuPanelLeft.setVisibility(View.GONE);
            }
            worksViewRight.setVisibility(View.GONE);
            worksViewLeft.setVisibility(View.GONE);
            collectViewLeft.setVisibility(View.GONE);
            collectViewRight.setVisibility(View.GONE);
            whineViewLeft.setVisibility(View.GONE);
            whineViewRight.setVisibility(View.GONE);
        }
    }

    /**
     * One shared listener for all labels; onControlClick tells the buttons apart by id.
     */
    public View.OnClickListener clickListener = this::onControlClick;

    /**
     * Each pair of ids stands for the same button on its left and right copy, so both copies lead
     * to the same branch. The dock side is then taken from isRightDock, not from which copy was
     * tapped.
     */
    private void onControlClick(View v) {
        int id = v.getId();
        if (id == R.id.labelV || id == R.id.labelY) {
            //开始录音
            isExpanded = true;
            expandRecording();
        } else if (id == R.id.labelW || id == R.id.labelZ) {
            // Both collect views call reload before the toggle, whichever side is about to be
            // shown.
            if (collectViewLeft != null) {
                collectViewLeft.reload();
            }
            if (collectViewRight != null) {
                collectViewRight.reload();
            }
            // Opening or closing the collect view on the dock side also hides the works views, so
            // only one of the two shows at a time.
            if (isRightDock) {
                if (collectViewRight.getVisibility() == View.GONE) {
                    collectViewRight.setViewRight(true);
                    collectViewRight.setVisibility(View.VISIBLE);
                } else {
                    collectViewRight.setVisibility(View.GONE);
                }
            } else {
                if (collectViewLeft.getVisibility() == View.GONE) {
                    collectViewLeft.setViewRight(false);
                    collectViewLeft.setVisibility(View.VISIBLE);
                } else {
                    collectViewLeft.setVisibility(View.GONE);
                }
            }

            worksViewRight.setVisibility(View.GONE);
            worksViewLeft.setVisibility(View.GONE);
        } else if (id == R.id.labelX || id == R.id.labelA) {
            // On a right dock the view named worksViewLeft is the one shown, with
            // setViewRight(true); on a left dock worksViewRight is shown with setViewRight(false).
            if (isRightDock) {
                if (worksViewLeft.getVisibility() == View.GONE) {
                    worksViewLeft.setVisibility(View.VISIBLE);
                    worksViewLeft.setViewRight(true);
                } else {
                    worksViewLeft.setVisibility(View.GONE);
                }
            } else {
                if (worksViewRight.getVisibility() == View.GONE) {
                    worksViewRight.setVisibility(View.VISIBLE);
                    worksViewRight.setViewRight(false);
                } else {
                    worksViewRight.setVisibility(View.GONE);
                }
            }
            collectViewLeft.setVisibility(View.GONE);
            collectViewRight.setVisibility(View.GONE);


        } else if (id == R.id.labelB || id == R.id.labelF) {
            //停止录音
            stopRecording();

        } else if (id == R.id.labelC || id == R.id.playLabelRight) {
            //播放录音
            if (generating) {
                Toast.makeText(activity, "变声中...", Toast.LENGTH_SHORT).show();
            } else {
                startPlayback();
            }
        } else if (id == R.id.labelD || id == R.id.labelH) {

            // The whine views only open while recording is expanded. The view on the other side is
            // always hidden so only one shows.
            if (isExpanded) {
                if (isRightDock) {
                    whineViewLeft.setVisibility(View.GONE);
                    if (whineViewRight.getVisibility() == View.GONE) {
                        whineViewRight.setVisibility(View.VISIBLE);
                        whineViewRight.setViewRight(true);
                    } else {
                        whineViewRight.setVisibility(View.GONE);
                    }
                } else {
                    whineViewRight.setVisibility(View.GONE);
                    if (whineViewLeft.getVisibility() == View.GONE) {
                        whineViewLeft.setVisibility(View.VISIBLE);
                        whineViewLeft.setViewRight(false);
                    } else {
                        whineViewLeft.setVisibility(View.GONE);
                    }
                }
            }

        } else if (id == R.id.labelE || id == R.id.labelI) {
            //关闭录音
            isExpanded = false;
            stopRecording();
            showIdleLayout();

            if (isRightDock) {
                whineViewRight.resetState();
            } else {
                whineViewLeft.resetState();
            }
        }
    }


    /**
     * Shows the recording layout for the dock side and starts recording and the 1-second timer.
     * When isExpanded is false it only shows the idle layout. Running it again toggles
     * recordMenuPanelRight or recordMenuPanelLeft.
     */
    public final void expandRecording() {
        // Hides every idle and side view, then shows the record section and time panel for the
        // dock side only.
        if (isExpanded) {
            collectViewLeft.setVisibility(View.GONE);
            worksViewRight.setVisibility(View.GONE);
            collectViewRight.setVisibility(View.GONE);
            worksViewLeft.setVisibility(View.GONE);
            if (isRightDock) {
                idleSectionLeft.setVisibility(View.GONE);
                titlePanelLeft.setVisibility(View.GONE);
                menuPanelLeft.setVisibility(View.GONE);
                idleSectionRight.setVisibility(View.GONE);
                titlePanelRight.setVisibility(View.GONE);
                menuPanelRight.setVisibility(View.GONE);

                recordSectionLeft.setVisibility(View.GONE);
                timePanelLeft.setVisibility(View.GONE);
                recordMenuPanelLeft.setVisibility(View.GONE);
                recordSectionRight.setVisibility(View.VISIBLE);
                timePanelRight.setVisibility(View.VISIBLE);
                if (recordMenuPanelRight.getVisibility() == View.GONE) {
                    recordMenuPanelRight.setVisibility(View.VISIBLE);
                } else {
                    recordMenuPanelRight.setVisibility(View.GONE);
                }

            } else {
                idleSectionLeft.setVisibility(View.GONE);
                titlePanelLeft.setVisibility(View.GONE);
                menuPanelLeft.setVisibility(View.GONE);
                idleSectionRight.setVisibility(View.GONE);
                titlePanelRight.setVisibility(View.GONE);
                menuPanelRight.setVisibility(View.GONE);

                recordSectionRight.setVisibility(View.GONE);
                timePanelRight.setVisibility(View.GONE);
                recordMenuPanelRight.setVisibility(View.GONE);
                recordSectionLeft.setVisibility(View.VISIBLE);
                timePanelLeft.setVisibility(View.VISIBLE);
                if (recordMenuPanelLeft.getVisibility() == View.GONE) {
                    recordMenuPanelLeft.setVisibility(View.VISIBLE);
                } else {
                    recordMenuPanelLeft.setVisibility(View.GONE);
                }
            }

            // Order matters: startTimer must build timer and timerTask before schedule uses them.
            // A zero delay makes the first tick fire at once, so the label shows one second right
            // after the start.
            startRecordingSession();
            startTimer();
            timer.schedule(timerTask, 0, 1000);

            // While recording, only the time label for the dock side shows; the play labels come
            // back in refreshRecordPath after stopRecording.
            if (isRightDock) {
                timeLabelRight.setVisibility(View.VISIBLE);
                playLabelLeft.setVisibility(View.GONE);
                playLabelRight.setVisibility(View.GONE);
                timeLabelLeft.setVisibility(View.GONE);
            } else {
                timeLabelLeft.setVisibility(View.VISIBLE);
                playLabelLeft.setVisibility(View.GONE);
                playLabelRight.setVisibility(View.GONE);
                timeLabelRight.setVisibility(View.GONE);
            }
        } else {
            showIdleLayout();
        }
    }

    /**
     * Opens TemplateActivity in a new task, then starts AudioRecorder on a new file. The new file
     * path is kept in recordFilePath for the later playback and whine views.
     */
    public final void startRecordingSession() {
        Intent intent = new Intent(activity, TemplateActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);

        AudioRecorder recorder = AudioRecorder.getInstance();
        // The path is the directory string followed directly by the current milliseconds, so
        // getAudioDir must supply any trailing separator. Example: "/a/" and 123456789 give
        // "/a/123456789.mp3".
        recordFilePath = RecordingStorage.getAudioDir(activity) + System.currentTimeMillis() + ".mp3";
        Logger.e("=========recordFilePath:" + recordFilePath);
        recorder.setOutputPath(recordFilePath);
        recorder.start();
    }

    /**
     * Stops the recorder and the timer, then resets the counter, so the next session starts from
     * zero on a new Timer.
     */
    public final void stopRecording() {
        AudioRecorder.getInstance().stop();
        if (timer != null) {
            timer.cancel();
        }
        elapsedMillis = 0;
        // Shows the play label and hands the path on, on the UI thread, because this touches
        // views.
        activity.runOnUiThread(() -> refreshRecordPath());

        // Broadcasts this action once recording stops.
        activity.sendBroadcast(new Intent("com.shem.vcs.app.activity.action_close_template_page"));
    }

    /**
     * Stores recordFilePath in the application holder, swaps the time label for the dock side's
     * play label and passes the path to that side's whine view.
     */
    private void refreshRecordPath() {
        MyApplication.appHolder.setRecordPath(recordFilePath);
        timeLabelLeft.setVisibility(View.GONE);
        timeLabelRight.setVisibility(View.GONE);
        if (isRightDock) {
            playLabelRight.setVisibility(View.VISIBLE);
            playLabelLeft.setVisibility(View.GONE);
            if (whineViewRight!=null){
                whineViewRight.setRecordFilePath(recordFilePath);
            }
        } else {
            playLabelLeft.setVisibility(View.VISIBLE);
            playLabelRight.setVisibility(View.GONE);
            if (whineViewLeft!=null){
                whineViewLeft.setRecordFilePath(recordFilePath);
            }
        }
    }


    /**
     * Formats on the calling thread and sets the text on the UI thread. Only the dock side's time
     * label is updated.
     */
    public final void refreshElapsedTime() {
        String formattedTime = TimeFormatter.format(elapsedMillis);
        activity.runOnUiThread(() -> showTimeText(formattedTime));
    }

    private void showTimeText(String text) {
        if (isRightDock) {
            timeLabelRight.setText(text);
        } else {
            timeLabelLeft.setText(text);
        }
    }

    /**
     * Called on every window layout update, so dragging or snapping collapses menus, record
     * sections and side views back to the dock side's idle title.
     */
    private void resetPanelVisibility() {
        if (isRightDock) {
            idleSectionRight.setVisibility(View.VISIBLE);
            titlePanelRight.setVisibility(View.VISIBLE);
            idleSectionLeft.setVisibility(View.GONE);
            titlePanelLeft.setVisibility(View.GONE);
        } else {
            idleSectionLeft.setVisibility(View.VISIBLE);
            titlePanelLeft.setVisibility(View.VISIBLE);
            idleSectionRight.setVisibility(View.GONE);
            titlePanelRight.setVisibility(View.GONE);
        }
        recordSectionLeft.setVisibility(View.GONE);
        recordSectionRight.setVisibility(View.GONE);
        menuPanelLeft.setVisibility(View.GONE);
        menuPanelRight.setVisibility(View.GONE);
        worksViewRight.setVisibility(View.GONE);
        worksViewLeft.setVisibility(View.GONE);
        collectViewLeft.setVisibility(View.GONE);
        collectViewRight.setVisibility(View.GONE);

    }

    /**
     * Call only while rootView is attached; removeView on a view that isn't attached throws. The
     * shared FloatWindowState records the change.
     */
    public void hideWindow() {
        if (windowManager != null) {
            windowManager.removeView(rootView);
            FloatWindowState.getInstance().setShown(false);
        }
    }

    /**
     * Call only while rootView is detached, since adding the same view twice throws. The pop-in
     * animation starts before addView and takes effect once the view is drawn.
     */
    public void showWindow() {
        if (windowManager != null) {
            AnimatorSet animatorSet = new AnimatorSet();
            // Fades in during the first part, while the scale overshoots to 1.05, settles to 0.9,
            // then ends at full size.
            ObjectAnimator alpha = ObjectAnimator.ofFloat(rootView, "alpha", 0.0f, 1.0f, 1.0f, 1.0f);
            ObjectAnimator scaleX = ObjectAnimator.ofFloat(rootView, "scaleX", .3f, 1.05f, .9f, 1.0f);
            ObjectAnimator scaleY = ObjectAnimator.ofFloat(rootView, "scaleY", .3f, 1.05f, .9f, 1.0f);
            animatorSet.playTogether(alpha, scaleX, scaleY);
            animatorSet.start();
            windowManager.addView(rootView, layoutParams);
            FloatWindowState.getInstance().setShown(true);
        } else {
            Logger.e("当前windownManager为空..........");
        }

    }

    /**
     * Applies the current layoutParams x and y to the window. Drag moves and every snap animation
     * frame route through here.
     */
    public final void updateWindowLayout() {
        if (rootView != null && layoutParams != null && windowManager != null) {
            try {
                // Queued to the UI thread, then the layout update runs. Failures from
                // updateViewLayout, such as a detached view, are caught and logged.
                activity.runOnUiThread(() -> resetPanelVisibility());
                windowManager.updateViewLayout(rootView, layoutParams);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Listens for the actions registered in initViews. The generate pair sets the generating flag
     * and the play label; the play and stop actions have no branch here.
     */
    public BroadcastReceiver stateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Marks generation as running and relabels the dock side's play label so the user sees
            // it is busy.
            if (intent.getAction().equals("com.shem.vcs.app.view.action_generate_audio")) {
                // 变声中
                generating = true;
                if (isRightDock) {
                    playLabelRight.setText("变声中");
                } else {
                    playLabelLeft.setText("变声中");
                }

            } else if (intent.getAction().equals("com.shem.vcs.app.view.action_generate_complate")) {
                generating = false;
                // The generated file replaces the recorded one as the playback source;
                // getStringExtra returns null if the sender left out "path".
                recordFilePath = intent.getStringExtra("path");
                MyApplication.appHolder.setRecordPath(recordFilePath);

                Drawable drawable = activity.getDrawable(R.mipmap.yq_an);
                // setCompoundDrawables draws with the bounds already on the drawable, so they are
                // set to its minimum size first, or the icon would not show.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());

                activity.runOnUiThread(() -> setPlayIcon(drawable));
            }
        }

        private void setPlayIcon(Drawable icon) {
            if (isRightDock) {
                playLabelRight.setCompoundDrawables(null, icon, null, null);
                playLabelRight.setText("播放");
            } else {
                playLabelLeft.setCompoundDrawables(null, icon, null, null);
                playLabelLeft.setText("播放");
            }
        }
    };

    /**
     * Plays recordFilePath through the shared AudioPlayer. The callbacks swap the play label's top
     * icon: one icon on start, the other on stop or completion.
     */
    public final void startPlayback() {
        AudioPlayer.getInstance().play(recordFilePath, new AudioPlayer.PlayerCallback() {
            @Override
            public void onStart() {
                Drawable drawable = activity.getDrawable(R.mipmap.yq_zan);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());

                activity.runOnUiThread(() -> showStartIcon(drawable));
            }

            @Override
            public void onStop() {
                Drawable drawable = activity.getDrawable(R.mipmap.yq_an);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                activity.runOnUiThread(() -> showStopIcon(drawable));
            }

            @Override
            public void onComplete() {
                Drawable drawable = activity.getDrawable(R.mipmap.yq_an);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                activity.runOnUiThread(() -> showIdleIcon(drawable));
            }

            // The three helpers differ only in the drawable passed in; each sets it on the dock
            // side's play label.
            private void showStartIcon(Drawable icon) {
                if (isRightDock) {
                    playLabelRight.setCompoundDrawables(null, icon, null, null);
                    playLabelRight.setText("播放");
                } else {
                    playLabelLeft.setCompoundDrawables(null, icon, null, null);
                    playLabelLeft.setText("播放");
                }
            }

            private void showIdleIcon(Drawable icon) {
                if (isRightDock) {
                    playLabelRight.setCompoundDrawables(null, icon, null, null);
                    playLabelRight.setText("播放");
                } else {
                    playLabelLeft.setCompoundDrawables(null, icon, null, null);
                    playLabelLeft.setText("播放");
                }
            }

            private void showStopIcon(Drawable icon) {
                if (isRightDock) {
                    playLabelRight.setCompoundDrawables(null, icon, null, null);
                    playLabelRight.setText("播放");
                } else {
                    playLabelLeft.setCompoundDrawables(null, icon, null, null);
                    playLabelLeft.setText("播放");
                }
            }
        });
    }

    /**
     * Only builds the Timer and its task; expandRecording schedules it. Each call drops the old
     * reference, so stopRecording cancels only the newest timer.
     */
    public final void startTimer() {
        timer = new Timer();
        timerTask = new TimerTask() {
            @Override
            public void run() {
                // TimerTask runs on the Timer's own thread, so the update is posted to handler to
                // keep elapsedMillis and the views on one thread.
                handler.post(() -> {
                    Log.e("TAG", "=======TimerTask：1000=========");
                    // One tick adds exactly one second, not measured time. Example: three ticks
                    // give 3000.
                    elapsedMillis += 1000;
                    refreshElapsedTime();
                });
            }
        };
    }


    /**
     * Shows the idle section, title and menu panels for the dock side and hides all record
     * sections and every collect, works and whine view.
     */
    public final void showIdleLayout() {
        if (isRightDock) {
            recordSectionLeft.setVisibility(View.GONE);
            timePanelLeft.setVisibility(View.GONE);
            recordMenuPanelLeft.setVisibility(View.GONE);
            recordSectionRight.setVisibility(View.GONE);
            timePanelRight.setVisibility(View.GONE);
            recordMenuPanelRight.setVisibility(View.GONE);

            idleSectionLeft.setVisibility(View.GONE);
            titlePanelLeft.setVisibility(View.GONE);
            menuPanelLeft.setVisibility(View.GONE);
            idleSectionRight.setVisibility(View.VISIBLE);
            titlePanelRight.setVisibility(View.VISIBLE);
            menuPanelRight.setVisibility(View.VISIBLE);
        } else {
            recordSectionLeft.setVisibility(View.GONE);
            timePanelLeft.setVisibility(View.GONE);
            recordMenuPanelLeft.setVisibility(View.GONE);
            recordSectionRight.setVisibility(View.GONE);
            timePanelRight.setVisibility(View.GONE);
            recordMenuPanelRight.setVisibility(View.GONE);

            idleSectionRight.setVisibility(View.GONE);
            titlePanelRight.setVisibility(View.GONE);
            menuPanelRight.setVisibility(View.GONE);
            idleSectionLeft.setVisibility(View.VISIBLE);
            titlePanelLeft.setVisibility(View.VISIBLE);
            menuPanelLeft.setVisibility(View.VISIBLE);
        }
        collectViewLeft.setVisibility(View.GONE);
        worksViewRight.setVisibility(View.GONE);
        whineViewLeft.setVisibility(View.GONE);
        collectViewRight.setVisibility(View.GONE);
        worksViewLeft.setVisibility(View.GONE);
        whineViewRight.setVisibility(View.GONE);
    }
}
