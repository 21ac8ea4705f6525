/*
 * UPnP header that parses and formats an HTTP Range value as a BytesRange, passing null as the
 * second argument in both directions.
 */
package androidx.base;

import org.jupnp.model.message.header.InvalidHeaderException;
import org.jupnp.model.message.header.UpnpHeader;
import org.jupnp.model.types.BytesRange;
import org.jupnp.model.types.InvalidValueException;

public class RangeHeaderParser extends UpnpHeader<BytesRange> {

    @Override
    public String getString() {
        return getValue().getString(false, null);
    }

    @Override
    public void setString(String rangeHeader) {
        try {
            setValue(BytesRange.valueOf(rangeHeader, null));
        } catch (InvalidValueException syntaxException) {
            // Parse failures surface as InvalidHeaderException carrying the original message.
            throw new InvalidHeaderException("Invalid Range Header: " + syntaxException.getMessage());
        }
    }
    
}
