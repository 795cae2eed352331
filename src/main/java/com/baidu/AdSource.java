package com.baidu;

/**
 * Where an ad came from, as the ad server writes it: "name" or "name:type", the type being an
 * AdType name in any case. A missing or unknown type reads as TEXT.
 */
class AdSource {
    private final String name;
    private final AdType adType;

    private AdSource(String name, AdType adType) {
        this.name = name;
        this.adType = adType;
    }

    static AdSource parse(String source) {
        // Limit 2 keeps later ':' in the type, so "baidu:image:x" has an unknown type and reads as
        // TEXT.
        String[] parts = source.split(":", 2);
        AdType type = AdType.TEXT;
        if (parts.length > 1) {
            try {
                type = AdType.valueOf(parts[1].trim().toUpperCase());
            } catch (IllegalArgumentException e) {
                type = AdType.TEXT;
            }
        }
        return new AdSource(parts[0], type);
    }

    AdType getAdType() {
        return adType;
    }

    @Override
    public String toString() {
        // Prints the enum name: "baidu:image" comes back as "baidu:IMAGE".
        return name + ":" + adType;
    }
}
