/*
 * Checks VivoSign's signature against a separately built expected string: the sorted non-empty
 * pairs, then the hex MD5 of APP_KEY, all hashed together with MD5.
 */
package com.example.paydemo;

import static org.junit.Assert.assertEquals;

import com.example.paydemo.bean.OrderBean;
import com.example.paydemo.bean.RoleInfoBean;

import org.junit.Test;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

public class VivoSignTest {

    private static String md5(String text) throws Exception {
        byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
        // Signum 1 reads the digest as a positive number, and %032x restores leading zeros, giving
        // the same 32 hex characters as VivoSign's byte loop.
        return String.format("%032x", new BigInteger(1, digest));
    }

    @Test
    public void signsTheNonEmptyFieldsSortedByKeyWithTheAppKey() throws Exception {
        OrderBean order = new OrderBean("o1", "ext", "http://n", "1", "title", "desc",
                new RoleInfoBean("b", "v", "l", "p", "r1", "rn", "s"));
        // %s marks where the extUid pair falls in key order, between extInfo and level.
        String fields = "appId=" + VivoSign.APP_ID + "&balance=b&cpOrderNumber=o1&extInfo=ext&%slevel=l"
                + "&notifyUrl=http://n&orderAmount=1&party=p&productDesc=desc&productName=title&roleId=r1"
                + "&roleName=rn&serverName=s&vip=v&";
        String keyHash = md5(VivoSign.APP_KEY);
        assertEquals(md5(String.format(fields, "extUid=u1&") + keyHash),
                VivoSign.createPayInfo("u1", order).getVivoSignature());
        // An empty uid must drop the whole extUid pair instead of signing an empty value.
        assertEquals(md5(String.format(fields, "") + keyHash),
                VivoSign.createPayInfo("", order).getVivoSignature());
    }
}
