package app.textcode;

final class UpperCaseEncoder extends BaseEncoder {
    UpperCaseEncoder() {
    }

    @Override
    public void encode(EncoderContext context) {
        StringBuilder buffer = new StringBuilder();

        while(context.hasMoreCharacters()) {
            char c = context.getCurrentChar();
            ++context.position;
            this.encodeChar(c, buffer);
            // each complete group of three values is written out
            if (buffer.length() % 3 == 0) {
                BaseEncoder.writeGroup(context, buffer);
                if (EncoderUtils.lookAheadTest(context.getMessage(), context.position, this.groupSize()) != this.groupSize()) {
                    context.setSymbolSize(0);
                    break;
                }
            }
        }

        this.flush(context, buffer);
    }

    @Override
    int encodeChar(char c, StringBuilder buffer) {
        if (c != '\r') {
            if (c != ' ') {
                if (c != '*') {
                    if (c != '>') {
                        if (c >= '0' && c <= '9') {
                            buffer.append((char)(c - 48 + 4));
                        } else if (c >= 'A' && c <= 'Z') {
                            buffer.append((char)(c - 65 + 14));
                        } else {
                            EncoderUtils.illegalCharacter(c);
                        }
                    } else {
                        buffer.append('\u0002');
                    }
                } else {
                    buffer.append('\u0001');
                }
            } else {
                buffer.append('\u0003');
            }
        } else {
            buffer.append('\u0000');
        }

        return 1;
    }

    @Override
    public int groupSize() {
        return 3;
    }

    @Override
    void flush(EncoderContext context, StringBuilder buffer) {
        context.updateSymbolInfo();
        int available = context.getSymbolInfo().getDataCapacity() - context.getCodewordCount();
        int count = buffer.length();
        context.position -= count;
        if (context.getRemainingCount() > 1 || available > 1 || context.getRemainingCount() != available) {
            context.writeCodeword('\u00fe');
        }

        if (context.getNewEncoding() < 0) {
            context.setSymbolSize(0);
        }

    }
}
