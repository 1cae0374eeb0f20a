/*
 * Obscures a string by Base64-encoding it twice, inserting six random alphanumeric characters
 * after the first two, encoding again, inserting six more after the first four, and encoding a
 * final time. decrypt reverses this by decoding, cutting the six characters at offset 4, decoding,
 * cutting the six at offset 2, and decoding twice more. The offsets and the insert length must
 * stay the same in both methods. round formats a double with two decimals.
 */
package com.pritetia.utility;

import android.util.Base64;

import java.util.Random;

public class Secure {

    public String encrypt(String strEncrypt) {
        String actualString = null;
        String randomChars = null;
        try {
            if (strEncrypt != "") {
                actualString = new String(Base64.encode(strEncrypt.getBytes(), Base64.DEFAULT));
                // The second pass makes the result at least 8 characters long, so the substring
                // calls below cannot run past the end.
                actualString = new String(Base64.encode(actualString.getBytes(), Base64.DEFAULT));
                // Insert 6 random characters after the first 2 characters
                randomChars = getRandomString(6);
                String x = actualString.substring(0, 2);
                String y = actualString.substring(2, actualString.length());
                x = x + randomChars + y;
                actualString = new String(Base64.encode(x.getBytes(), Base64.DEFAULT));
                // Insert 6 random characters after the first 4 characters
                randomChars = getRandomString(6);
                x = actualString.substring(0, 4);
                y = actualString.substring(4, actualString.length());
                x = x + randomChars + y;

                x = new String(Base64.encode(x.getBytes(), Base64.DEFAULT));

                strEncrypt = x;


            }
        } catch (Exception e) {
            // Any exception gives an empty string rather than a partial result.
            strEncrypt = "";
            e.printStackTrace();
        }
        return strEncrypt;
    }

    private String getRandomString(int length) {
        Random r = new Random();
        // The 62 characters are drawn uniformly by nextInt, one per output position.
        String string = "AaBbCcDdEeFfGgHhIiJjKkLlMmNnOoPpQqRrSsTtUuVvWwXxYyZz1234567890";
        char randomLabelLetter = string.charAt(r.nextInt(string.length()));
        StringBuilder buffer = new StringBuilder();
        for (int i = 0; i < length; i++) {
            buffer.append(string.charAt(r.nextInt(string.length())));
        }
        return buffer.toString();
    }


    public String decrypt(String strDecrypt) {
        try {

            /*****************Decrypt Format ******************/
            strDecrypt = new String(Base64.decode(strDecrypt, Base64.DEFAULT));
            // Drop the 6 random characters after the first 4 characters
            String x = strDecrypt.substring(0, 4);
            // Characters 4 to 9 are the six inserted by the last insertion in encrypt, so they are
            // removed before decoding.
            String y = strDecrypt.substring(4, 10);
            String z = strDecrypt.substring(10, strDecrypt.length());
            strDecrypt = x + z;
            strDecrypt = new String(Base64.decode(strDecrypt, Base64.DEFAULT));
            // Drop the 6 random characters after the first 2 characters
            x = strDecrypt.substring(0, 2);
            y = strDecrypt.substring(2, 8);
            z = strDecrypt.substring(8, strDecrypt.length());
            strDecrypt = x + z;
            // These two decodes undo the two plain Base64 passes that start encrypt.
            strDecrypt = new String(Base64.decode(strDecrypt, Base64.DEFAULT));

            strDecrypt = new String(Base64.decode(strDecrypt, Base64.DEFAULT));
            return strDecrypt;

        } catch (Exception e) {
            e.printStackTrace();
        }
        // If a step fails, this returns whatever value was decoded up to that step.
        return strDecrypt;
    }
    public static String round(double value) {

        // This rounds half up in the default locale, so 3.14159 gives "3.14".
        return String.format("%.2f", value);
    }
}
