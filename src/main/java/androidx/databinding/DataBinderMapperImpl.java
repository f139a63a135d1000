package androidx.databinding;

/**
 * What the data-binding compiler generates for DataBindingUtil: the app's mapper, which hands on
 * to the library mappers it depends on.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        // Only the app package's mapper is added here, so the app's binding lookups go to it.
        addMapper(new com.prinevio.cricket.DataBinderMapperImpl());
    }
}
