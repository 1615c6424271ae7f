/*
 * Integer flag constants; the first three are single distinct bits.
 */
package com.peltelin.driver.order_serving;

public interface OrderFlags {

    int FLAG_ONE = 1;
    int FLAG_TWO = 1 << 1;// 2
    int FLAG_FOUR = 1 << 2;// 4
    int FLAG_HIGH = 1025;
}
