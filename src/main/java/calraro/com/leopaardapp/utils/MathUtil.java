package calraro.com.leopaardapp.utils;

import java.math.BigDecimal;

/**
 * 数值计算
 */
public class MathUtil {

    /**
     * value rounded half up to scale decimal places.
     */
    public static double round(double value, int scale) {
        return new BigDecimal(Double.toString(value)).setScale(scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }
}
