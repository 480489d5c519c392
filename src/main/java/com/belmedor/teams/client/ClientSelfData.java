package com.belmedor.teams.client;

/** Кэш "своей" команды на клиенте */
public final class ClientSelfData {
    /**
     * Never null, because setTeam maps null to "". Callers can call isEmpty() without a null
     * check.
     */
    private static String TEAM = ""; // "", или Teams.TAGIL / USA / ISIS

    public static synchronized void setTeam(String team) {
        TEAM = team == null ? "" : team;
    }

    public static synchronized String getTeam() {
        return TEAM;
    }

    private ClientSelfData() {}
}
