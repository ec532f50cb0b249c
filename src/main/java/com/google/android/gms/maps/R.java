package com.google.android.gms.maps;

public final class R {

    public static final class attr {

        public static int ambientEnabled = 2130968626      // modo ambiente
            ;


        public static int backgroundColor = 2130968651      // color de fondo
            ;


        public static int cameraBearing = 2130968739      // orientación mapa (deg)
            ;

        public static int cameraMaxZoomPreference = 2130968740      // zoom máximo
            ;

        public static int cameraMinZoomPreference = 2130968741      // zoom mínimo
            ;

        public static int cameraTargetLat = 2130968742      // lat. centro mapa
            ;

        public static int cameraTargetLng = 2130968743      // lon. centro mapa
            ;

        public static int cameraTilt = 2130968744      // inclinación (deg)
            ;

        public static int cameraZoom = 2130968745      // zoom inicial
            ;

        public static int latLngBoundsNorthEastLatitude = 2130969304      // lat. límite noreste
            ;

        public static int latLngBoundsNorthEastLongitude = 2130969305      // lon. límite noreste
            ;

        public static int latLngBoundsSouthWestLatitude = 2130969306      // lat. límite suroeste
            ;

        public static int latLngBoundsSouthWestLongitude = 2130969307      // lon. límite suroeste
            ;


        public static int liteMode = 2130969417      // modo lite
            ;


        public static int mapColorScheme = 2130969423      // modo color
            ;
        public static int mapId = 2130969424      // id de mapa
            ;
        public static int mapType = 2130969425      // tipo de mapa
            ;


        public static int uiCompass = 2130970012      // brújula
            ;

        public static int uiMapToolbar = 2130970013      // barra herramientas
            ;

        public static int uiRotateGestures = 2130970014      // gestos rotación
            ;

        public static int uiScrollGestures = 2130970015      // gestos desplazamiento
            ;

        public static int uiScrollGesturesDuringRotateOrZoom = 2130970016      // desplazamiento durante rotación o zoom
            ;

        public static int uiTiltGestures = 2130970017      // gestos inclinación
            ;

        public static int uiZoomControls = 2130970018      // controles zoom
            ;

        public static int uiZoomGestures = 2130970019      // gestos zoom
            ;

        public static int useViewLifecycle = 2130970024      // asocia ciclo fragment/mapa
            ;

        public static int zOrderOnTop = 2130970063      // preferencia z-order elevación mapa
            ;


        private attr() {
        }
    }

    public static final class id {

        public static int dark = 2131296464      // esquema oscuro
            ;

        public static int follow_system = 2131296537      // esquema del sistema
            ;

        public static int hybrid = 2131296563      // mapHybrid
            ;

        public static int light = 2131296600      // esquema claro
            ;

        public static int none = 2131296702      // mapNone
            ;
        public static int normal = 2131296703      // mapNormal
            ;

        public static int satellite = 2131296775      // mapSatellite
            ;

        public static int terrain = 2131296862      // mapTerrain
            ;


        private id() {
        }
    }

    /**
     * Atributos personalizados para el mapa
     */
    public static final class styleable {

        /**
         * Atributos de configuración del mapa
         */
        public static int[] MapAttrs =
                {
                        R.attr.ambientEnabled,          //  0  modo ambiente
                        R.attr.backgroundColor,  //  1  color de fondo
                        R.attr.cameraBearing,    //  2  rotación mapa (deg)
                        R.attr.cameraMaxZoomPreference,// 3 zoom máximo
                        R.attr.cameraMinZoomPreference,// 4 zoom mínimo
                        R.attr.cameraTargetLat,        // 5 lat. centro mapa
                        R.attr.cameraTargetLng,        // 6 lon. centro mapa
                        R.attr.cameraTilt,             // 7 inclinación (deg)
                        R.attr.cameraZoom,             // 8 zoom inicial
                        R.attr.latLngBoundsNorthEastLatitude,   //  9
                        R.attr.latLngBoundsNorthEastLongitude,  // 10
                        R.attr.latLngBoundsSouthWestLatitude,   // 11
                        R.attr.latLngBoundsSouthWestLongitude,  // 12
                        R.attr.liteMode,               // 13 modo lite
                        R.attr.mapColorScheme,         // 14 modo color
                        R.attr.mapId,                  // 15 id de mapa
                        R.attr.mapType,                // 16 tipo de mapa
                        R.attr.uiCompass,              // 17 brújula
                        R.attr.uiMapToolbar,           // 18 barra de herramientas
                        R.attr.uiRotateGestures,       // 19 gestos rotación
                        R.attr.uiScrollGestures,       // 20 gestos desplazamiento
                        R.attr.uiScrollGesturesDuringRotateOrZoom, // 21
                        R.attr.uiTiltGestures,         // 22 gestos inclinación
                        R.attr.uiZoomControls,         // 23 controles zoom
                        R.attr.uiZoomGestures,         // 24 gestos zoom
                        R.attr.useViewLifecycle,       // 25 sincr. ciclo vida fragm/mapa
                        R.attr.zOrderOnTop             // 26 z-order
                };


        /* 0 */ public static int MapAttrs_ambientEnabled;      // modo ambiente

        /* 1 */ public static int MapAttrs_backgroundColor = 1      // color de fondo

            ;

        /* 2 */ public static int MapAttrs_cameraBearing = 2        // rotación del mapa
            ;

        /* 3 */ public static int MapAttrs_cameraMaxZoomPreference = 3      // zoom máximo

            ;

        /* 4*/ public static int MapAttrs_cameraMinZoomPreference = 4        // zoom mínimo

            ;

        /* 5 */ public static int MapAttrs_cameraTargetLat = 5      // lat. centro mapa

            ;

        /* 6 */ public static int MapAttrs_cameraTargetLng = 6      // lon. centro mapa

            ;

        /* 7 */ public static int MapAttrs_cameraTilt = 7      // inclinación (deg)

            ;

        /* 8 */ public static int MapAttrs_cameraZoom = 8      // zoom inicial

            ;

        /*  9 */ public static int MapAttrs_latLngBoundsNorthEastLatitude = 9      // lat. límite noreste

            ;

        /* 10 */ public static int MapAttrs_latLngBoundsNorthEastLongitude = 10      // lon. límite noreste

            ;

        /* 11 */ public static int MapAttrs_latLngBoundsSouthWestLatitude = 11      // lat. límite suroeste

            ;

        /* 12 */ public static int MapAttrs_latLngBoundsSouthWestLongitude = 12      // lon. límite suroeste

            ;

        /* 13 */ public static int MapAttrs_liteMode = 13      // modo lite

            ;

        /* 14 */ public static int MapAttrs_mapColorScheme = 14      // modo color

            ;

        /* 15 */ public static int MapAttrs_mapId = 15      // ID mapa

            ;

        /* 16 */ public static int MapAttrs_mapType = 16      // tipo de mapa

            ;

        /* 17 */ public static int MapAttrs_uiCompass = 17      // brújula

            ;

        /* 18 */ public static int MapAttrs_uiMapToolbar = 18      // barra herramientas

            ;

        /* 19 */ public static int MapAttrs_uiRotateGestures = 19      // gestos rotación

            ;

        /* 20 */ public static int MapAttrs_uiScrollGestures = 20      // gestos desplazamiento

            ;

        /* 21 */ public static int MapAttrs_uiScrollGesturesDuringRotateOrZoom = 21      // desplazamiento durante rotación o zoom

            ;

        /* 22 */ public static int MapAttrs_uiTiltGestures = 22      // gestos inclinación

            ;

        /* 23 */ public static int MapAttrs_uiZoomControls = 23      // controles zoom

            ;

        /* 24 */ public static int MapAttrs_uiZoomGestures = 24      // gestos zoom

            ;

        /* 25 */ public static int MapAttrs_useViewLifecycle = 25      // asocia ciclo fragment/mapa

            ;

        /* 26 */ public static int MapAttrs_zOrderOnTop = 26      // preferencia z-order elevación

            ;


        private styleable() {
        }
    }

    private R() {
    }
}
