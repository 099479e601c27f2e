/*
 * Shared by the carriers' auth SDK stand-ins (China Mobile, Telecom and Unicom): what a carrier's
 * gateway knows and hands out. The number it recognises is the SIM's line number from the
 * telephony service (the last 11 digits; none when the SIM has no number or the app may not read
 * it), shown masked as 138****5678; access codes and tokens are random and single-use.
 */
package auth.carrier;

import android.content.Context;
import android.telephony.TelephonyManager;

import java.util.UUID;

public final class CarrierGateway {
    private CarrierGateway() {
    }

    /**
     * The SIM's 11-digit number, or null when there is no context, no number or no permission.
     */
    public static String lineNumber(Context context) {
        if (context == null) {
            return null;
        }
        try {
            String number = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getLine1Number();
            if (number == null) {
                return null;
            }
            number = number.replaceAll("\\D", "");
            return number.length() < 11 ? null : number.substring(number.length() - 11);
        } catch (SecurityException e) {
            return null;
        }
    }

    public static String masked(String number) {
        return number.substring(0, 3) + "****" + number.substring(number.length() - 4);
    }

    public static String oneTimeCode() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
