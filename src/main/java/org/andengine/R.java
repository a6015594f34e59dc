package org.andengine;

public final class R {

    public static final class drawable {
        public static final int ic_launcher = 2130837531;
    }

    public static final class id {
        public static final int idFondo = 2131165190;
        public static final int idLayout = 2131165188;
        public static final int idRender = 2131165189;
        public static final int txtCargando = 2131165191;
    }

    public static final class layout {
        public static final int juego = 2130903043;
    }

    public static final class string {
        public static final int app_name = 2131034112;
        public static final int loadingGame = 2131034113;
    }

    public static final class style {
        public static final int AppBaseTheme = 2131099648;
        public static final int AppTheme = 2131099649;
    }
}
