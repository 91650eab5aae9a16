package app.textcode;

import static org.junit.Assert.assertEquals;

import com.google.zxing.datamatrix.encoder.HighLevelEncoder;

import org.junit.Test;

/**
 * After the latch codeword, the Text and X12 encoders write the codewords that the library's own
 * Data Matrix encoder writes for the same text.
 */
public class TextEncodersTest {

    private static final char LATCH_TO_TEXT = 239;
    private static final char LATCH_TO_X12 = 238;

    private static EncoderContext encode(BaseEncoder encoder, char latch, String text) {
        EncoderContext context = new EncoderContext(text);
        context.writeCodeword(latch);
        encoder.encode(context);
        return context;
    }

    /** The library's codewords for the text, as many as the context holds. */
    private static String libraryCodewords(EncoderContext context) {
        return HighLevelEncoder.encodeHighLevel(context.getMessage()).substring(0, context.getCodewordCount());
    }

    @Test
    public void lowerCaseTextIsEncodedThreeCharactersToTwoCodewords() {
        EncoderContext context = encode(new SpaceAndDigitEncoder(), LATCH_TO_TEXT, "aimaimaim");

        assertEquals("\u00ef\u005b\u000b\u005b\u000b\u005b\u000b\u00fe", context.getCodewords());
        assertEquals(libraryCodewords(context), context.getCodewords());
    }

    @Test
    public void textGivesWayWhenDigitsFollow() {
        EncoderContext context = encode(new SpaceAndDigitEncoder(), LATCH_TO_TEXT, "hello world 2024");

        assertEquals(libraryCodewords(context), context.getCodewords());
        assertEquals("the digits are left to ASCII", 12, context.position);
        assertEquals(0, context.getNewEncoding());
    }

    @Test
    public void upperCaseAndTerminatorsAreEncodedAsX12() {
        EncoderContext context = encode(new UpperCaseEncoder(), LATCH_TO_X12, "ABC>ABC123>AB");

        assertEquals(libraryCodewords(context), context.getCodewords());
        assertEquals("the last character is left to ASCII", 12, context.position);
    }

    @Test(expected = IllegalArgumentException.class)
    public void x12RejectsLowerCase() {
        encode(new UpperCaseEncoder(), LATCH_TO_X12, "ABc");
    }
}
