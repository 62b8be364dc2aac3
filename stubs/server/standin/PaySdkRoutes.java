package standin;

/** Routes of the stand-in server; filled by the part of the app they serve. */
final class PaySdkRoutes {
    private PaySdkRoutes() {}

    static void register() {
    }
}
