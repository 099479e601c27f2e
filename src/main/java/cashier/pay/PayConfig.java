package cashier.pay;

public class PayConfig {
    /**
     * Read only once in the static block, so changing it after class load does not change baseUrl.
     */
    public static int environment = 0;//0:线上环境，1:测试环境
    public static String baseUrl;

    /**
     * Relative paths, presumably appended to baseUrl.
     */
    public static String sdkPath = "cashier/ctrSdk/sdk";
    public static String paymentPath = "cashier/payment/paymentInterface";

    static{
        // Chosen once at class initialisation: 0 selects the first URL and any other value selects
        // the second.
        baseUrl = host(environment == 0? "https://payment-api.example/":"http://10.112.179.23:50206/");
    }

    /**
     * The host of an environment: the setting "dabanjia.server" when it is given (the start command
     * and the tests point it at the stand-in server), else the environment's own host.
     */
    public static String host(String environmentHost) {
        String server = System.getProperty("dabanjia.server");
        return server == null ? environmentHost : server + "/";
    }
}
