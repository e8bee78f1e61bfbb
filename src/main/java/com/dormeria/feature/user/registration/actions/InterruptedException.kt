/*
 * Signals an intercepted user lookup; within this package it shadows
 * java.lang.InterruptedException.
 */
package com.dormeria.feature.user.registration.actions

internal class InterruptedException : Exception()
