package androidx.base;

public class RangeHeaderParser extends HeaderParser<RangeHeader> {

    @Override
    public String getValue() {
        return header.format(false, null);
    }

    @Override
    public void parse(String rangeHeader) {
        try {
            header = RangeHeader.parse(rangeHeader, null);
        } catch (RangeSyntaxException syntaxException) {
            throw new HeaderFormatException("Invalid Range Header: " + syntaxException.getMessage());
        }
    }
    
}
