package androidx.databinding;

/**
 * The app's entry in the data-binding mapper chain, in the form the data-binding compiler generates;
 * DataBindingUtil loads it by this name.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new fi.velvotro.polarflow.DataBinderMapperImpl());
    }
}
