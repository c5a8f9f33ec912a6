/*
 * Adds nothing of its own; all behavior comes from Capacitor's BridgeActivity, which hosts the web
 * app.
 */
package com.aldeza.snapmacro;

import com.getcapacitor.BridgeActivity;

public class MainActivity extends BridgeActivity {}
