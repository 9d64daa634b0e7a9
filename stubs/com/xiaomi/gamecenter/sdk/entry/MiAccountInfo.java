// Stand-in for Xiaomi's game SDK: the account a login answers with.
package com.xiaomi.gamecenter.sdk.entry;

public class MiAccountInfo {
}
