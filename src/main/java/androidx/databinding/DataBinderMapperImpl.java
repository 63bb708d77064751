package androidx.databinding;

/**
 * The mapper that DataBindingUtil loads by this name: it hands each layout on to the app's mappers.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.elrino.artimindchatbox.DataBinderMapperImpl());
        addMapper(new com.github.belvarex.DataBinderMapperImpl());
        addMapper(new app.DataBinderMapperImpl());
        addMapper(new com.elrino.beauty_full.DataBinderMapperImpl());
    }
}
