package androidx.databinding;

/**
 * The mapper that DataBindingUtil creates; it registers the app's own mapper, which in turn brings
 * the library mappers it depends on.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.pelvodex.ownerapp.DataBinderMapperImpl());
    }
}
