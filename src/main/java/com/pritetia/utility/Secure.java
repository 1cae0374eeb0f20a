package com.pritetia.utility;

import android.util.Base64;

import java.util.Random;

public class Secure {

    public String encrypt(String strglitz) {
        String actualString = null;
        String Purshasetype = null;
        try {
            if (strglitz != "") {
                actualString = new String(Base64.encode(strglitz.getBytes(), 0));
                actualString = new String(Base64.encode(actualString.getBytes(), 0));
                // Insert 6 random characters after the first 2 characters
                Purshasetype = getRandomString(6);
                String x = actualString.substring(0, 2);
                String y = actualString.substring(2, actualString.length());
                x = x + Purshasetype + y;
                actualString = new String(Base64.encode(x.getBytes(), 0));
                // Insert 6 random characters after the first 4 characters
                Purshasetype = getRandomString(6);
                x = actualString.substring(0, 4);
                y = actualString.substring(4, actualString.length());
                x = x + Purshasetype + y;

                x = new String(Base64.encode(x.getBytes(), 0));

                strglitz = x;


            }
        } catch (Exception e) {
            strglitz = "";
            e.printStackTrace();
        }
        return strglitz;
    }

    private String getRandomString(int PasswordLength) {
        Random r = new Random();
        String string = "AaBbCcDdEeFfGgHhIiJjKkLlMmNnOoPpQqRrSsTtUuVvWwXxYyZz1234567890";
        char randomLabelLetter = string.charAt(r.nextInt(string.length()));
        int targetStringLength = PasswordLength;
        StringBuilder buffer = new StringBuilder();
        for (int i = 0; i < targetStringLength; i++) {
            int randomLimitedInt = r.nextInt(string.length());
            buffer.append(string.charAt(randomLimitedInt));
        }
        return buffer.toString();
    }


    public String decrypt(String strDecrypt) {
        try {

            /*****************Decrypt Format ******************/
            strDecrypt = new String(Base64.decode(strDecrypt, 0));
            // Drop the 6 random characters after the first 4 characters
            String x = strDecrypt.substring(0, 4);
            String y = strDecrypt.substring(4, 10);
            String z = strDecrypt.substring(10, strDecrypt.length());
            strDecrypt = x + z;
            strDecrypt = new String(Base64.decode(strDecrypt, 0));
            // Drop the 6 random characters after the first 2 characters
            x = strDecrypt.substring(0, 2);
            y = strDecrypt.substring(2, 8);
            z = strDecrypt.substring(8, strDecrypt.length());
            strDecrypt = x + z;
            strDecrypt = new String(Base64.decode(strDecrypt, 0));

            strDecrypt = new String(Base64.decode(strDecrypt, 0));
            return strDecrypt;

        } catch (Exception e) {
            e.printStackTrace();
        }
        return strDecrypt;
    }
    public static String round(double value) {

     String  roundden = String.format("%.2f", value);
        return roundden;
    }
}
