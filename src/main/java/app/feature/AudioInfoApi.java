package app.feature;

import app.device.model.CodecType;

public interface AudioInfoApi extends Feature {

    CodecType getCodec();
}
