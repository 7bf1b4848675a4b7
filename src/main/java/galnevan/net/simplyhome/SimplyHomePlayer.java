package galnevan.net.simplyhome;

/**
 * Interfața pe care o implementeaza PlayerMixin.
 * Disponibil server-wide (common code).
 */
public interface SimplyHomePlayer {
    /**
     * When this is false, the getters below return defaults or leftover values and should not be
     * used.
     */
    boolean simplyhome$hasHome();
    double  simplyhome$getHomeX();
    double  simplyhome$getHomeY();
    double  simplyhome$getHomeZ();
    /**
     * Full resource id with namespace, e.g. "minecraft:overworld"; compared as a plain string.
     */
    String  simplyhome$getHomeDimension();
    /**
     * A null or empty dimension leaves the player with no home.
     */
    void    simplyhome$setHome(double x, double y, double z, String dimension);
}
