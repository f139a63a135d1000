/*
 * A jx0 subtype with builder type ot0, holding an int zza, a string zze and a px0 list of wt0. v
 * dispatches on its code: 1 returns byte 1, 3 passes zzg, a string and an object array to u, 4
 * builds a fresh pt0, 5 an ot0, 6 returns zzg, and any other code returns null. The static block
 * creates zzg and registers it with t.
 */
package unnamed;

public final class pt0 extends
        jx0<pt0, ot0>
        implements oy0 {
    private pt0() {
        zze = "";
        zzf = jx0.o();
    }

    private int zza;
    private String zze;

    private px0<wt0>
            zzf;

    @Override
    protected final Object v(
            int method, Object arg0, Object arg1) {
        switch (method - 1) {
            case 0: {
                return (byte) 1;
            }
            case 2: {
                Object[] objects = new Object[]{
                        "",
                        "",
                        "",
                        wt0.class
                };
                String info =
                        "";
                return u(zzg, info, objects);
            }
            case 3: {
                return new pt0();
            }
            case 4: {
                return new ot0(null);
            }
            case 5: {
                return zzg;
            }
            default: {
                return null;
            }
        }
    }

    static final pt0 zzg;

    static {
        zzg = new pt0();
        t(
                pt0.class, zzg);
    }
}
