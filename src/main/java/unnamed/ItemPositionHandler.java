/*
 * Two-argument callback that receives an item and its position. For positions at or past a
 * threshold, it asks SingleFeatureAboutProvider to resolve the item's subtitle for the held
 * ConnectionSide. Mode 0 resolves against the LEFT firmware component and mode 1 against CASE.
 * Both modes return p.o.a whether or not the subtitle was resolved.
 */
package unnamed;

import app.about.infoitems.factory.SingleFeatureAboutProvider;
import app.about.infoitems.KeyValueItem;
import app.sdk.device.connection.ConnectionSide;
import app.sdk.device.firmware.FirmwareComponentType;

import p.v.b.p_2;

/**
 * Resolves the subtitle of an item for the left earpiece (mode 0) or the case (mode 1) once its position is reached.
 */
public final class ItemPositionHandler extends p.v.c.k implements p_2<KeyValueItem, Integer, p.o> {
    public final Object device;
    public final Object handler;
    public final int mode;

    public ItemPositionHandler(int mode, Object handler, Object device) {
        super(2);
        this.mode = mode;
        this.handler = handler;
        this.device = device;
    }

    @Override
    public final p.o invoke(KeyValueItem obj, Integer obj2) {
        switch (this.mode) {
            case 0:
                KeyValueItem item = (KeyValueItem) obj;
                // The position arrives boxed, so a null throws on intValue.
                int position = ((Number) obj2).intValue();
                p.v.c.j.e(item, "item");
                // The threshold is the provider's mode field. For example, with mode 2, positions
                // 0 and 1 are skipped and positions from 2 onward are resolved.
                if (position >= ((SingleFeatureAboutProvider) this.handler).mode) {
                    SingleFeatureAboutProvider.resolveSubtitle((SingleFeatureAboutProvider) this.handler, (ConnectionSide) this.device, FirmwareComponentType.LEFT, item);
                }
                return p.o.a;
            case 1:
                KeyValueItem item2 = (KeyValueItem) obj;
                int position2 = ((Number) obj2).intValue();
                p.v.c.j.e(item2, "item");
                if (position2 >= ((SingleFeatureAboutProvider) this.handler).mode) {
                    // Same test as mode 0, but resolved against the CASE component.
                    SingleFeatureAboutProvider.resolveSubtitle((SingleFeatureAboutProvider) this.handler, (ConnectionSide) this.device, FirmwareComponentType.CASE, item2);
                }
                return p.o.a;
            default:
                // Modes other than 0 and 1 throw NullPointerException.
                throw null;
        }
    }
}
