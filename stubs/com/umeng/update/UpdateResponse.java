package com.umeng.update;

/**
 * Stand-in for the Umeng update check answer. The stand-in never has a new version to describe.
 */
public class UpdateResponse {
}
