package standin;

/** Routes of the stand-in server; filled by the part of the app they serve. */
final class AppRoutes {
    private AppRoutes() {}

    static void register() {
    }
}
