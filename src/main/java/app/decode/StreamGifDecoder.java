/*
 * Decodes a GIF from an input stream by reading the whole stream into a byte array, wrapping it in
 * a ByteBuffer and passing it to the ByteBuffer decoder given at construction. handles gates
 * decode: it declines when the disableAnimation option is true, and otherwise accepts only sources
 * that the header parsers report as GIF.
 */
package app.decode;

import android.util.Log;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.ImageHeaderParserUtils;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.resource.gif.GifDrawable;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

public class StreamGifDecoder implements ResourceDecoder<InputStream, GifDrawable> {

    private final ResourceDecoder<ByteBuffer, GifDrawable> gifDecoder;
    private final List<ImageHeaderParser> parsers;
    private final ArrayPool arrayPool;

    public StreamGifDecoder(List<ImageHeaderParser> parsers, ResourceDecoder<ByteBuffer, GifDrawable> gifDecoder, ArrayPool arrayPool) {
        this.parsers = parsers;
        this.gifDecoder = gifDecoder;
        this.arrayPool = arrayPool;
    }

    @Override
    public Resource<GifDrawable> decode(@NonNull InputStream source, int width, int height, @NonNull Options options) throws IOException {
        // If reading fails, readStream returns null and decode returns null rather than throwing.
        byte[] data = readStream(source);
        if (data == null) return null;
        ByteBuffer byteBuffer = ByteBuffer.wrap(data);
        // Width and height are passed on unchanged, so any sizing is up to the wrapped decoder.
        return gifDecoder.decode(byteBuffer, width, height, options);
    }

    // Reads the whole stream into memory; returns null if reading fails.
    private static byte[] readStream(InputStream is) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream(16384);
        try {
            byte[] buf = new byte[16384];
            int n;
            // Each read fills at most 16384 bytes. A 40000-byte stream could arrive as 16384,
            // 16384 and 7232 bytes before -1 ends the loop.
            while ((n = is.read(buf))
                    != -1) {
                baos.write(buf, 0, n);
            }
            baos.flush();
        } catch (IOException e) {
            Log.isLoggable("StreamGifDecoder", 5);
            return null;
        }
        return baos.toByteArray();
    }

    @Override
    public boolean handles(@NonNull InputStream source, @NonNull Options options) throws IOException {
        // The option is checked first, so when animation is disabled the header parsers never read
        // the stream.
        return !options.get(GifOptions.disableAnimation)
                && ImageHeaderParserUtils.getType(parsers, source, arrayPool) == ImageHeaderParser.ImageType.GIF;
    }

}
