package app.decode;

import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Option;

/**
 * Option.memory keys are not written to disk caches. Any Option built with an equal key string
 * reads the same value.
 */
public final class GifOptions {

    /** See {@link DecodeFormat} for a list of possible value. */
    public static final Option<DecodeFormat> decodeFormat = Option.memory(
            "com.bumptech.glide.load.resource" + ".gif.GifOptions.DecodeFormat", DecodeFormat.DEFAULT);

    /** When true, {@link StreamGifDecoder} does not handle the source. */
    public static final Option<Boolean> disableAnimation = Option.memory(
            "com.bumptech.glide.load.resource" + ".gif.GifOptions.DisableAnimation", Boolean.FALSE);
}
