/*
 * Declares EnchantmentUtil with no members, so it provides no behaviour.
 */
package com.lanbezo.mods.util;

public class EnchantmentUtil {

}
