package androidx.databinding;

/**
 * The mapper DataBindingUtil creates by this name. It hands every lookup on to the app's own
 * mapper, com.cyrolio.tvmovie.DataBinderMapperImpl, which in turn adds the base adapters' mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.cyrolio.tvmovie.DataBinderMapperImpl());
  }
}
