package app.firmware

enum class FirmwareComponentType { LEFT, RIGHT, CASE }
