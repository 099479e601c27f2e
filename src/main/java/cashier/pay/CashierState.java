/*
 * Holds one public static string field that any code may reassign.
 */
package cashier.pay;

public class CashierState {

    public static String defaultValue = "";

}
