/*
 * Stand-in for the class the data-binding compiler generates as the runtime's entry point: it
 * registers the app module's committed mapper.
 */
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.vallara.wodsterm.app.DataBinderMapperImpl());
  }
}
