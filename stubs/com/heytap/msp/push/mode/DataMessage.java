// Stand-in for Oppo push (com.heytap.msp.push): written from this project's callers only.
package com.heytap.msp.push.mode;

/** A pushed message; the stand-in delivers none, the services' overrides only log it. */
public class DataMessage {
}
