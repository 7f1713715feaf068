// Stand-in for Vivo push (com.vivo.push): written from this project's callers only.
package com.vivo.push.model;

/** A notification message; the stand-in delivers none, the receiver's override only logs it. */
public class UPSNotificationMessage {
}
