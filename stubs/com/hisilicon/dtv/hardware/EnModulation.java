/*
 * Stand-in for the TV chip's middleware, not the real SDK: it lets the library run off the TV.
 * Cable and terrestrial modulations.
 */
package com.hisilicon.dtv.hardware;

public enum EnModulation {
    QAM16, QAM32, QAM64, QAM128, QAM256
}
