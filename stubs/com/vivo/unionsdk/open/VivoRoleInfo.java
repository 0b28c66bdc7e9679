/*
 * Keeps five role and zone strings set once in the constructor. toString joins them with slashes,
 * so r1, 10, Hero, z1 and East give r1/10/Hero/z1/East.
 */
package com.vivo.unionsdk.open;

/**
 * Stand-in for the union SDK's role info: plain data that the stand-in logs.
 */
public class VivoRoleInfo {
    private final String roleId;
    private final String roleLevel;
    private final String roleName;
    private final String zoneId;
    private final String zoneName;

    public VivoRoleInfo(String roleId, String roleLevel, String roleName, String zoneId, String zoneName) {
        this.roleId = roleId;
        this.roleLevel = roleLevel;
        this.roleName = roleName;
        this.zoneId = zoneId;
        this.zoneName = zoneName;
    }

    @Override
    public String toString() {
        return roleId + "/" + roleLevel + "/" + roleName + "/" + zoneId + "/" + zoneName;
    }
}
