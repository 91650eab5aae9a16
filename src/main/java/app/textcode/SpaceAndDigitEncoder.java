package app.textcode;

final class SpaceAndDigitEncoder extends BaseEncoder {
    SpaceAndDigitEncoder() {
    }

    @Override
    int encodeChar(char c, StringBuilder buffer) {
        if (c == ' ') {
            buffer.append('\u0003');
            return 1;
        }
        if (c >= '0' && c <= '9') {
            buffer.append((char) (c - 48 + 4));
            return 1;
        }
        if (c >= 'a' && c <= 'z') {
            buffer.append((char) (c - 97 + 14));
            return 1;
        }
        if (c < ' ') {
            buffer.append('\u0000');
            buffer.append(c);
            return 2;
        }
        if (c <= '/') {
            buffer.append('\u0001');
            buffer.append((char) (c - 33));
            return 2;
        }
        if (c <= '@') {
            buffer.append('\u0001');
            buffer.append((char) (c - 58 + 15));
            return 2;
        }
        if (c >= '[' && c <= '_') {
            buffer.append('\u0001');
            buffer.append((char) (c - 91 + 22));
            return 2;
        }
        if (c == '`') {
            buffer.append('\u0002');
            buffer.append((char) (c - 96));
            return 2;
        }
        if (c <= 'Z') {
            buffer.append('\u0002');
            buffer.append((char) (c - 65 + 1));
            return 2;
        }
        if (c <= '\u007f') {
            buffer.append('\u0002');
            buffer.append((char) (c - 123 + 27));
            return 2;
        }
        // characters above 127: shift prefix, then the character reduced by 128
        buffer.append("\u0001\u001e");
        return this.encodeChar((char) (c - 128), buffer) + 2;
    }

    @Override
    public int groupSize() {
        return 2;
    }
}
