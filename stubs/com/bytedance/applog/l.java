/*
 * Stand-in for the ad platform's reporting SDK (applog), which no registry serves: its start-up
 * config, under the SDK's own shortened name. Nothing reads a member of it.
 */
package com.bytedance.applog;

public class l {
}
