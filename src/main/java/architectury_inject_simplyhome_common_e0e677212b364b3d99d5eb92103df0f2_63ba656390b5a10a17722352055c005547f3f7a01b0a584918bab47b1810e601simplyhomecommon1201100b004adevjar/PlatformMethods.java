/*
 * Reports the loader this build targets by always returning the fixed string forge.
 */
package architectury_inject_simplyhome_common_e0e677212b364b3d99d5eb92103df0f2_63ba656390b5a10a17722352055c005547f3f7a01b0a584918bab47b1810e601simplyhomecommon1201100b004adevjar;

public final class PlatformMethods {
    public static String getCurrentTarget() {
        return "forge";
    }
}
