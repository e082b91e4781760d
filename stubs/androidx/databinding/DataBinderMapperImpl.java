// Stands in for the androidx.databinding.DataBinderMapperImpl that the data-binding compiler generates for the app.
package androidx.databinding;

/** The app's merged mapper: the app module's mapper, which brings in its library mappers. */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.bririvik.bsq.DataBinderMapperImpl());
    }
}
