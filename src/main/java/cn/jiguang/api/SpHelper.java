/*
 * Stores and reads typed values in one app-private SharedPreferences file, held in static state
 * shared by every subclass. Overloads that take a Context first call initPrefs, which opens the
 * file once. The Context-free overloads reuse that handle, so they depend on some earlier call
 * having opened it. Strings can be encrypted with a fixed key before storing and decrypted after
 * reading. The file name, key and log messages are all set in the static initializer through
 * decode.
 */
package cn.jiguang.api;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import sdk.core.common.util.crypto.StringCipher;
import sdk.core.log.Log2;

/**
 * 数据记录工具
 */

public abstract class SpHelper {
	private static final String cipherKey;
	private final static String prefsName;   
	private static final String[] messages;
	/**
	 * Stays null until initPrefs runs; every method except putString(String, String) dereferences
	 * it without a check.
	 */
	private static SharedPreferences prefs;   
	
	/**
	 * 记住boolean数据
	 */
	protected static void putBoolean(Context context, String key, boolean value) {   
		// Opens the file only on the first call across all methods; later Context arguments are
		// ignored.
		initPrefs(context);  
        SharedPreferences.Editor editor = prefs.edit();   
        editor.putBoolean(key, value);
        editor.apply();
	} 
	
	/**
	 * Throws NullPointerException if no Context overload or initPrefs has run yet; the same holds
	 * for each Context-free getter and putter here.
	 */
	protected static void putBoolean(String key, boolean value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(key, value);
        editor.apply();
    }
	
	/**
	 * 记住int数据
	 */
	protected static void putInt(Context context, String key, int value) {   
		initPrefs(context);  
		Editor editor = prefs.edit();   
        editor.putInt(key, value);
        editor.apply();
	}
	
	protected static void putInt(String key, int value) {
        Editor editor = prefs.edit();
        editor.putInt(key, value);
        editor.apply();
    }
	
	/**
	 * 记住long数据
	 */
	protected static void putLong(Context context, String key, long value) {   
		initPrefs(context); 
		Editor editor = prefs.edit();   
        editor.putLong(key, value);
        editor.apply();
	} 
	
	protected static void putLong(String key, long value) {
        Editor editor = prefs.edit();
        editor.putLong(key, value);
        editor.apply();
    }
	
	/**
	 * 记住字符串数据
	 */
	protected static void putString(Context context, String key, String value) {   
		initPrefs(context); 
		Editor editor = prefs.edit();   
        editor.putString(key, value);
        editor.apply();
	} 
	
	protected static void putString(String key, String value) {
	    // Unlike its siblings, this overload silently drops the write when the file has not been
	    // opened.
	    if (prefs != null) {
            Editor editor = prefs.edit();
            editor.putString(key, value);
            editor.apply();
        }
    }

    /**
     * If encryption fails, encryptString returns an empty string, and that empty string is what
     * gets stored.
     */
    protected static void putEncryptedString(String key, String value) {
        Editor editor = prefs.edit();
        editor.putString(key, encryptString(value));
        editor.apply();
    }
	
	/**
	 * 获得boolean数据
	 */
	protected static Boolean getBoolean(Context context, String key,    
			boolean defValue) {   
		initPrefs(context); 
		return prefs.getBoolean(key, defValue);
	} 
	
	protected static Boolean getBoolean(String key, boolean defValue) {
        return prefs.getBoolean(key, defValue);
    }

    public static String decryptString(String encryptedData, String defValue) {
        String s;
        try {
            s = StringCipher.decrypt(encryptedData, cipherKey);
        } catch (Exception e) {
            // Logs the second message and falls back to the caller's default instead of throwing.
            Log2.log("", messages[1]);
            s = defValue;
        }

        return s;
    }

    public static String encryptString(String data) {
        // Starts as an empty string so that a failed encryption returns an empty value rather than
        // null.
        String s = "";
        try {
            s = StringCipher.encrypt(data, cipherKey);
        } catch (Exception e) {
            Log2.log("", messages[0]);
        }

        return s;
    }
	
	/**
	 * 获得int数据
	 */
	protected static int getInt(Context context, String key,    
			int defValue) {   
		initPrefs(context); 
		return prefs.getInt(key, defValue);
	}
	
	protected static int getInt(String key, int defValue) {
        return prefs.getInt(key, defValue);
    }
	
	/**
	 * 获得long数据
	 */
	protected static long getLong(Context context, String key,    
			long defValue) {   		
		initPrefs(context); 
		return prefs.getLong(key, defValue);
	}
	
	protected static long getLong(String key, long defValue) {
        return prefs.getLong(key, defValue);
    }
	
	/**
	 * 获得字符串数据
	 */
	protected static String getString(Context context, String key,    
			String defValue) {  
		initPrefs(context); 
		return prefs.getString(key, defValue);
	} 
	
	protected static String getString(String key, String defValue) {
        return prefs.getString(key, defValue);
    }
	
	protected static String getDecryptedString(String key, String defValue) {
        // When the key is missing, defValue itself is passed to decryptString, so it comes back
        // unchanged only if decrypting it throws.
        return decryptString(prefs.getString(key, defValue), defValue);
    }
	
	public static void initPrefs(Context context) {
		if (prefs == null) {
			prefs = context.getSharedPreferences(prefsName,
					Context.MODE_PRIVATE);
		}
	}
	
	public static void clear() {
        Editor editor = prefs.edit();
        editor.clear();
        // Uses commit rather than apply, so the wipe is written synchronously before returning, as
        // is the removal in remove.
        editor.commit();
    }
	
	public static void remove(String key){
	    Editor editor = prefs.edit();
        editor.remove(key);
        editor.commit();
	}

	static {
        // Static finals must be assigned here; prefs is reset to null so the first initPrefs call
        // opens the file.
        String[] strings = new String[2];
        prefsName = decode("");
        cipherKey = decode("");
        strings[0] = decode("");
        strings[1] = decode("");
        messages = strings;
        prefs = null;
    }

    // Reverses the XOR obfuscation of a string literal, cycling through a five-value key
    private static String decode(String s) {
        char[] chars = s.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            // Picks the key by position modulo five, e.g. index 7 gives 7 % 5 = 2 and XORs with
            // 117.
            switch (i % 5) {
                case 0:
                    key = 81;
                    break;
                case 1:
                    key = 59;
                    break;
                case 2:
                    key = 117;
                    break;
                case 3:
                    key = 16;
                    break;
                default:
                    key = 83;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        // Interning returns the canonical pooled instance for equal strings.
        return new String(chars).intern();
    }
}
