package app.gaia.ota

import app.firmware.gaia.FirmwareMode

/** The firmware upgrade of the earbuds' case, over GAIA V2. */
interface OtaFeature : FirmwareMode
