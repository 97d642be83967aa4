/*
 * The constructor registers the app's own mapper once with the merging mapper, so every lookup
 * goes through it.
 */
package androidx.databinding;

/**
 * The mapper DataBindingUtil loads: it merges this app's mapper, which brings in the library's
 * base adapters mapper as its dependency.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.galrelin.deskdragon.DataBinderMapperImpl());
  }
}
