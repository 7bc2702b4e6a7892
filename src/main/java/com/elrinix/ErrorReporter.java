package com.elrinix;

/**
 * Stand-in: the crash reporter is not rebuilt; Engine keeps none.
 */
public class ErrorReporter {
}
