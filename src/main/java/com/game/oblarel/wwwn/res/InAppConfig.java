/*
 * Holds in-app purchase constants: a Yandex public key, two premium SKU names, and a store key map
 * that stays null until init runs.
 */
package com.game.oblarel.wwwn.res;

import java.util.HashMap;
import java.util.Map;

public final class InAppConfig
{
    public static final String YANDEX_PUBLIC_KEY = "YOUR_YANDEX_PUBLIC_KEY";

    public static final String SKU_PREMIUM = "premium";
    public static final String SKU_PREMIUM_EN = "premium_en";

    public static Map<String, String> STORE_KEYS_MAP;

    public static void init()
    {
        STORE_KEYS_MAP = new HashMap<String, String>();
    }

    private InAppConfig() {

    }
}
