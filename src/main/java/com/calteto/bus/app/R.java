package com.calteto.bus.app;

public final class R {
    private R() {
    }

    public static final class anim {
        private anim() {
        }

        public static int slide_in_bottom = 0x7f01002c;
        public static int slide_out_bottom = 0x7f01002d;
    }

    public static final class array {
        private array() {
        }

        public static int idiomas = 0x7f030000;
    }

    public static final class color {
        private color() {
        }

        public static int black = 0x7f060028;
        public static int dbus_blue = 0x7f060045;
        public static int dbus_green = 0x7f060046;
        public static int dbus_green_splash = 0x7f060047;
        public static int white = 0x7f0603d9;
    }

    public static final class dimen {
        private dimen() {
        }

        public static int activity_horizontal_margin = 0x7f070051;
        public static int activity_vertical_margin = 0x7f070052;
    }

    public static final class drawable {
        private drawable() {
        }

        public static int alarm = 0x7f080077;
        public static int alarm_disabled = 0x7f080078;
        public static int alert32 = 0x7f080079;
        public static int arrow_left = 0x7f08007a;
        public static int arrow_right = 0x7f08007b;
        public static int b_alert = 0x7f08007e;
        public static int b_alert_p = 0x7f08007f;
        public static int b_empty = 0x7f080080;
        public static int b_empty_p = 0x7f080081;
        public static int b_favs = 0x7f080082;
        public static int b_favs_p = 0x7f080083;
        public static int b_info = 0x7f080084;
        public static int b_info_p = 0x7f080085;
        public static int b_layar = 0x7f080086;
        public static int b_layar_p = 0x7f080087;
        public static int b_map = 0x7f080088;
        public static int b_map_p = 0x7f080089;
        public static int b_qr = 0x7f08008a;
        public static int b_qr_p = 0x7f08008b;
        public static int b_recharge = 0x7f08008c;
        public static int b_recharge_p = 0x7f08008d;
        public static int b_routes = 0x7f08008e;
        public static int b_routes_p = 0x7f08008f;
        public static int b_schedule = 0x7f080090;
        public static int b_schedule_p = 0x7f080091;
        public static int b_settings = 0x7f080092;
        public static int b_settings_p = 0x7f080093;
        public static int b_tickets = 0x7f080094;
        public static int b_tickets_p = 0x7f080095;
        public static int b_video = 0x7f080096;
        public static int b_video_p = 0x7f080097;
        public static int bg_gradient = 0x7f080098;
        public static int box = 0x7f080099;
        public static int box_dialog = 0x7f08009a;
        public static int box_dialog2 = 0x7f08009b;
        public static int box_dialog_old = 0x7f08009c;
        public static int box_light = 0x7f08009d;
        public static int box_map = 0x7f08009e;
        public static int box_title = 0x7f08009f;
        public static int box_white = 0x7f0800a0;
        public static int bus_blue = 0x7f0800a9;
        public static int button = 0x7f0800aa;
        public static int button_pressed = 0x7f0800ab;
        public static int button_released = 0x7f0800ac;
        public static int button_splash = 0x7f0800ad;
        public static int button_splash_p = 0x7f0800ae;
        public static int button_splash_r = 0x7f0800af;
        public static int button_youtube = 0x7f0800b0;
        public static int close = 0x7f0800b2;
        public static int course = 0x7f0800c6;
        public static int cuadro_linea = 0x7f0800c7;
        public static int destination = 0x7f0800ce;
        public static int favs50 = 0x7f0800cf;
        public static int ic_bus_green = 0x7f0800d8;
        public static int ic_clear_black_24dp = 0x7f0800e0;
        public static int ic_directions_bus = 0x7f0800e5;
        public static int icon = 0x7f0800f9;
        public static int icon_delete = 0x7f0800fa;
        public static int icon_move = 0x7f0800fb;
        public static int info = 0x7f0800fc;
        public static int item_button = 0x7f0800fd;
        public static int item_button_pressed = 0x7f0800fe;
        public static int item_button_released = 0x7f0800ff;
        public static int loc50 = 0x7f080100;
        public static int logo_emobask = 0x7f080101;
        public static int logo_full = 0x7f080102;
        public static int logo_funded_eu = 0x7f080103;
        public static int logo_gob = 0x7f080104;
        public static int logo_prtr = 0x7f080105;
        public static int mb_info = 0x7f080157;
        public static int mb_layar = 0x7f080158;
        public static int mb_qr = 0x7f080159;
        public static int mb_video = 0x7f08015a;
        public static int my_location = 0x7f080181;
        public static int qr = 0x7f080190;
        public static int rana = 0x7f080191;
        public static int stop = 0x7f080192;
        public static int stop32 = 0x7f080193;
        public static int stop_blue = 0x7f080194;
        public static int target = 0x7f080195;
        public static int youtube = 0x7f080199;
        public static int youtube_p = 0x7f08019a;
    }

    public static final class id {
        private id() {
        }

        public static int butActualizar = 0x7f09006d;
        public static int butAlarma = 0x7f09006e;
        public static int butAudioBus = 0x7f09006f;
        public static int butAudioPanel = 0x7f090070;
        public static int butCancelar = 0x7f090071;
        public static int butComments = 0x7f090072;
        public static int butComprar = 0x7f090073;
        public static int butConditions = 0x7f090074;
        public static int butConfigura = 0x7f090075;
        public static int butDone = 0x7f090076;
        public static int butEdit = 0x7f090077;
        public static int butEsquema = 0x7f090078;
        public static int butFavorito = 0x7f090079;
        public static int butFavoritos = 0x7f09007a;
        public static int butFecha = 0x7f09007b;
        public static int butFinancing = 0x7f09007c;
        public static int butGuardar = 0x7f09007d;
        public static int butHecho = 0x7f09007e;
        public static int butHora = 0x7f09007f;
        public static int butHoraFin = 0x7f090080;
        public static int butHorario = 0x7f090081;
        public static int butHorarios = 0x7f090082;
        public static int butInfo = 0x7f090083;
        public static int butItinerario = 0x7f090084;
        public static int butLinea = 0x7f090085;
        public static int butMapMode = 0x7f090086;
        public static int butMapType = 0x7f090087;
        public static int butMapa = 0x7f090088;
        public static int butMargen = 0x7f090089;
        public static int butMyLocation = 0x7f09008a;
        public static int butNo = 0x7f09008b;
        public static int butNueva = 0x7f09008c;
        public static int butPagar = 0x7f09008d;
        public static int butPagarConOtra = 0x7f09008e;
        public static int butParada = 0x7f09008f;
        public static int butPlanifica = 0x7f090090;
        public static int butPrivacy = 0x7f090091;
        public static int butQr = 0x7f090092;
        public static int butRecarga = 0x7f090093;
        public static int butRecorrido = 0x7f090094;
        public static int butRepetir = 0x7f090095;
        public static int butSalidas = 0x7f090096;
        public static int butSi = 0x7f090097;
        public static int butSolicitar = 0x7f090098;
        public static int butTicketBai = 0x7f090099;
        public static int butTicketBaiInfo = 0x7f09009a;
        public static int butTicketInfo = 0x7f09009b;
        public static int butTickets = 0x7f09009c;
        public static int butVerVideo = 0x7f09009d;
        public static int butVoz = 0x7f09009e;
        public static int cbDia1 = 0x7f0900a6;
        public static int cbDia2 = 0x7f0900a7;
        public static int cbDia3 = 0x7f0900a8;
        public static int cbDia4 = 0x7f0900a9;
        public static int cbDia5 = 0x7f0900aa;
        public static int cbDia6 = 0x7f0900ab;
        public static int cbDia7 = 0x7f0900ac;
        public static int code = 0x7f0900be;
        public static int datePicker = 0x7f0900d1;
        public static int dpFecha = 0x7f0900e7;
        public static int dragIcon = 0x7f0900ec;
        public static int etNombre = 0x7f090103;
        public static int fTicketsLista = 0x7f090107;
        public static int flEliminar = 0x7f090113;
        public static int flHorarios = 0x7f090114;
        public static int flQR = 0x7f090115;
        public static int flTickets = 0x7f090116;
        public static int frAlarmas = 0x7f09011b;
        public static int frFavoritos = 0x7f09011c;
        public static int header = 0x7f090129;
        public static int ibArrowLeft = 0x7f090134;
        public static int ibArrowRight = 0x7f090135;
        public static int ibLogo = 0x7f090136;
        public static int ibVer = 0x7f090137;
        public static int ibYoutube = 0x7f090138;
        public static int image = 0x7f090140;
        public static int ivActiva = 0x7f09014d;
        public static int ivModeBus = 0x7f09014e;
        public static int ivQr = 0x7f09014f;
        public static int layout = 0x7f090154;
        public static int llAlarmas = 0x7f09015e;
        public static int llCondiciones = 0x7f09015f;
        public static int llConfig = 0x7f090160;
        public static int llEliminar = 0x7f090161;
        public static int llFavoritos = 0x7f090162;
        public static int llFecha = 0x7f090163;
        public static int llLineas = 0x7f090164;
        public static int llOpciones = 0x7f090165;
        public static int llRutas = 0x7f090166;
        public static int lvLineas = 0x7f090167;
        public static int lvLista = 0x7f090168;
        public static int lvListaLineas = 0x7f090169;
        public static int map = 0x7f09016d;
        public static int menu = 0x7f090188;
        public static int name = 0x7f0901ae;
        public static int npCantidad = 0x7f0901c4;
        public static int npMinutos = 0x7f0901c5;
        public static int pager = 0x7f0901e0;
        public static int rbMapTypeHybrid = 0x7f0901f5;
        public static int rbMapTypeNormal = 0x7f0901f6;
        public static int rbMapTypeSatellite = 0x7f0901f7;
        public static int removeIcon = 0x7f0901f9;
        public static int rgMapType = 0x7f0901fd;
        public static int rlContent = 0x7f090202;
        public static int rlMap = 0x7f090203;
        public static int route = 0x7f090205;
        public static int sbIntervalo = 0x7f09020b;
        public static int slvFavs = 0x7f09022b;
        public static int spIdioma = 0x7f090231;
        public static int spInfoTickets = 0x7f090232;
        public static int stopCode = 0x7f090248;
        public static int stopName = 0x7f090249;
        public static int textView = 0x7f090266;
        public static int timePicker = 0x7f090271;
        public static int tpHora = 0x7f09027a;
        public static int tvA = 0x7f090286;
        public static int tvCodigo = 0x7f090287;
        public static int tvCodigoParada = 0x7f090288;
        public static int tvCondiciones = 0x7f090289;
        public static int tvContador = 0x7f09028a;
        public static int tvCuadro = 0x7f09028b;
        public static int tvDe = 0x7f09028c;
        public static int tvDestino = 0x7f09028d;
        public static int tvEstado = 0x7f09028e;
        public static int tvFecha = 0x7f09028f;
        public static int tvHora = 0x7f090290;
        public static int tvLinea = 0x7f090291;
        public static int tvMapTypeTitle = 0x7f090292;
        public static int tvModeRoute = 0x7f090293;
        public static int tvNombre = 0x7f090294;
        public static int tvNombreParada = 0x7f090295;
        public static int tvNumTickets = 0x7f090296;
        public static int tvPagar = 0x7f090297;
        public static int tvPagarConOtra = 0x7f090298;
        public static int tvResumen = 0x7f090299;
        public static int tvTarifa = 0x7f09029a;
        public static int tvTexto = 0x7f09029b;
        public static int tvTicketId = 0x7f09029c;
        public static int tvTiempoRestante = 0x7f09029d;
        public static int tvTitle = 0x7f09029e;
        public static int tvTotal = 0x7f09029f;
        public static int vEdita = 0x7f0902a7;
        public static int vFragment = 0x7f0902a8;
        public static int vLista = 0x7f0902a9;
        public static int webView = 0x7f0902b5;
        public static int wvBrowser = 0x7f0902be;
    }

    public static final class layout {
        private layout() {
        }

        public static int activity_finance = 0x7f0c001e;
        public static int activity_info = 0x7f0c001f;
        public static int activity_main = 0x7f0c0020;
        public static int activity_novedades = 0x7f0c0021;
        public static int activity_web = 0x7f0c0022;
        public static int dialog_aviso = 0x7f0c0034;
        public static int dialog_aviso2 = 0x7f0c0035;
        public static int dialog_cargando = 0x7f0c0036;
        public static int dialog_dias = 0x7f0c0037;
        public static int dialog_error = 0x7f0c0038;
        public static int dialog_fecha = 0x7f0c0039;
        public static int dialog_hora = 0x7f0c003a;
        public static int dialog_info = 0x7f0c003b;
        public static int dialog_info_wide = 0x7f0c003c;
        public static int dialog_intervalo = 0x7f0c003d;
        public static int dialog_lista = 0x7f0c003e;
        public static int dialog_maptype = 0x7f0c003f;
        public static int dialog_minutos = 0x7f0c0040;
        public static int dialog_parada = 0x7f0c0041;
        public static int dialog_progress = 0x7f0c0042;
        public static int dialog_progress_debug = 0x7f0c0043;
        public static int dialog_si_no = 0x7f0c0044;
        public static int fragment_alarmas = 0x7f0c0045;
        public static int fragment_empty = 0x7f0c0046;
        public static int fragment_expediciones = 0x7f0c0047;
        public static int fragment_favoritos = 0x7f0c0048;
        public static int fragment_fechahora = 0x7f0c0049;
        public static int fragment_horarios = 0x7f0c004a;
        public static int fragment_imagen = 0x7f0c004b;
        public static int fragment_itinerarios = 0x7f0c004c;
        public static int fragment_paradas = 0x7f0c004d;
        public static int fragment_tickets_comprar = 0x7f0c004e;
        public static int fragment_tickets_lista = 0x7f0c004f;
        public static int fragment_tickets_pager = 0x7f0c0050;
        public static int fragment_tickets_qr = 0x7f0c0051;
        public static int fragment_tickets_solicitar = 0x7f0c0052;
        public static int fragment_web = 0x7f0c0053;
        public static int horario = 0x7f0c0054;
        public static int item_alarma = 0x7f0c0057;
        public static int item_compra = 0x7f0c0058;
        public static int item_favorito = 0x7f0c0059;
        public static int item_hora = 0x7f0c005a;
        public static int item_itinerario = 0x7f0c005b;
        public static int item_linea = 0x7f0c005c;
        public static int item_parada = 0x7f0c005d;
        public static int item_ticket_type = 0x7f0c005e;
        public static int map_popup_bus = 0x7f0c006a;
        public static int map_popup_stop = 0x7f0c006b;
        public static int z_demo_layout_1 = 0x7f0c00ad;
        public static int z_demo_layout_2 = 0x7f0c00ae;
        public static int z_dialog_aviso = 0x7f0c00af;
    }

    public static final class mipmap {
        private mipmap() {
        }

        public static int icon = 0x7f0e0000;
    }

    public static final class raw {
        private raw() {
        }

        public static int conds = 0x7f100000;
        public static int listadolineas = 0x7f100002;
        public static int puntosparada = 0x7f100003;
    }

    public static final class string {
        private string() {
        }

        public static int about = 0x7f11001b;
        public static int accept = 0x7f11001c;
        public static int active = 0x7f11001d;
        public static int addFavorite = 0x7f11001e;
        public static int ahead = 0x7f11001f;
        public static int alarmMayComplete = 0x7f110020;
        public static int allWeekDays = 0x7f110021;
        public static int app_name = 0x7f110023;
        public static int askRemoveAlarm = 0x7f110026;
        public static int askRemovePurchase = 0x7f110027;
        public static int askTimetableDownload = 0x7f110028;
        public static int automatic = 0x7f110029;
        public static int bus_pattern = 0x7f110035;
        public static int butComments = 0x7f110036;
        public static int butConditions = 0x7f110037;
        public static int butFinancing = 0x7f110038;
        public static int butPrivacy = 0x7f110039;
        public static int buy = 0x7f11003a;
        public static int canClose = 0x7f110042;
        public static int cancel = 0x7f110043;
        public static int checkingPayment = 0x7f110047;
        public static int close = 0x7f110049;
        public static int connectingToPayGateway = 0x7f11005c;
        public static int currentFareDots = 0x7f11005d;
        public static int date = 0x7f11005e;
        public static int dateTime_pattern = 0x7f11005f;
        public static int dateTime_pattern_y2 = 0x7f110060;
        public static int date_pattern = 0x7f110061;
        public static int days = 0x7f110062;
        public static int days_pattern = 0x7f110063;
        public static int default_web_client_id = 0x7f110064;
        public static int delete = 0x7f110066;
        public static int demoVideo = 0x7f110067;
        public static int departure = 0x7f110068;
        public static int departures = 0x7f110069;
        public static int destination = 0x7f11006a;
        public static int done = 0x7f11006c;
        public static int downloading = 0x7f11006d;
        public static int downloading_times = 0x7f11006e;
        public static int edit = 0x7f11006f;
        public static int email_send = 0x7f110070;
        public static int email_subject = 0x7f110071;
        public static int errBrowserNotInstalled = 0x7f110072;
        public static int errCouldntCheckPaymentPattern = 0x7f110073;
        public static int errCouldntManagePayment = 0x7f110074;
        public static int errCouldntSaveFile = 0x7f110075;
        public static int errDescarga = 0x7f110076;
        public static int errLayarNotInstalled = 0x7f110077;
        public static int errNoDatos = 0x7f110078;
        public static int errNoDatosBus = 0x7f110079;
        public static int errNoDatosOpcion = 0x7f11007a;
        public static int errNoDatosServicio = 0x7f11007b;
        public static int errNoGoogleServicesInstalled = 0x7f11007c;
        public static int errNoOp = 0x7f11007d;
        public static int errNonValidQr = 0x7f11007e;
        public static int errPaymentNotConfirmed = 0x7f11007f;
        public static int errProceso = 0x7f110080;
        public static int errSchemeDownload = 0x7f110081;
        public static int errTicketsDownload = 0x7f110082;
        public static int errTicketsDownloadPattern = 0x7f110083;
        public static int error = 0x7f110084;
        public static int estimation_pattern = 0x7f110087;
        public static int favoriteAdded = 0x7f11008b;
        public static int finanPoject1 = 0x7f11008d;
        public static int finanPoject1a = 0x7f11008e;
        public static int finanPoject1b = 0x7f11008f;
        public static int finanPoject1c = 0x7f110090;
        public static int finanPoject1d = 0x7f110091;
        public static int finanPoject2 = 0x7f110092;
        public static int finished = 0x7f110093;
        public static int firebase_database_url = 0x7f110094;
        public static int friday = 0x7f110095;
        public static int from = 0x7f110096;
        public static int fullVersion = 0x7f110097;
        public static int gcm_defaultSenderId = 0x7f110098;
        public static int google_api_key = 0x7f110099;
        public static int google_app_id = 0x7f11009a;
        public static int google_crash_reporting_api_key = 0x7f11009b;
        public static int google_maps_key = 0x7f11009c;
        public static int google_storage_bucket = 0x7f11009d;
        public static int gps_disabled = 0x7f11009e;
        public static int information = 0x7f1100a1;
        public static int inputDateTime = 0x7f1100a2;
        public static int inputTiketTypeAndAmount = 0x7f1100a3;
        public static int interval = 0x7f1100a4;
        public static int itinerary_pattern = 0x7f1100a6;
        public static int language = 0x7f1100a7;
        public static int loading = 0x7f1100b1;
        public static int mapTypeHybrid = 0x7f1100c5;
        public static int mapTypeNormal = 0x7f1100c6;
        public static int mapTypeSatellite = 0x7f1100c7;
        public static int mapTypeTitle = 0x7f1100c8;
        public static int margin = 0x7f1100c9;
        public static int minutes = 0x7f1100e5;
        public static int monday = 0x7f1100e6;
        public static int name = 0x7f11012f;
        public static int newA = 0x7f110132;
        public static int newAlarm = 0x7f110133;
        public static int newVersion = 0x7f110134;
        public static int newsNotNow = 0x7f110135;
        public static int newsQuestion = 0x7f110136;
        public static int no = 0x7f110137;
        public static int noEstimations = 0x7f110138;
        public static int noFavorites = 0x7f110139;
        public static int noService = 0x7f11013a;
        public static int nonUsualStop = 0x7f11013b;
        public static int notice = 0x7f11013c;
        public static int options = 0x7f11013d;
        public static int otherItis = 0x7f11013e;
        public static int path = 0x7f110140;
        public static int pay = 0x7f110145;
        public static int payOtherCard = 0x7f110146;
        public static int paySameCard = 0x7f110147;
        public static int payment = 0x7f110148;
        public static int paymentPending = 0x7f110149;
        public static int periodic = 0x7f11014a;
        public static int project_id = 0x7f11014b;
        public static int purchaseExpired = 0x7f11014c;
        public static int putQrOnReader = 0x7f11014d;
        public static int qrPrompt = 0x7f11014e;
        public static int queryAllTimes = 0x7f11014f;
        public static int ready = 0x7f110150;
        public static int removeFavorite_pattern = 0x7f110151;
        public static int repeat = 0x7f110152;
        public static int request = 0x7f110153;
        public static int route = 0x7f110154;
        public static int route_pattern = 0x7f110155;
        public static int saturday = 0x7f110156;
        public static int save = 0x7f110157;
        public static int scheme = 0x7f110158;
        public static int selectDate = 0x7f11015d;
        public static int selectDays = 0x7f11015e;
        public static int selectDestination = 0x7f11015f;
        public static int selectFinishTime = 0x7f110160;
        public static int selectMargin = 0x7f110161;
        public static int selectRoute = 0x7f110162;
        public static int selectStop = 0x7f110163;
        public static int selectTime = 0x7f110164;
        public static int short_estimation_pattern = 0x7f110165;
        public static int showVideo = 0x7f110166;
        public static int stop = 0x7f11016a;
        public static int stop_pattern = 0x7f11016b;
        public static int sunday = 0x7f11016c;
        public static int switchCard = 0x7f11016d;
        public static int thursday = 0x7f11016e;
        public static int ticketAmountDots = 0x7f11016f;
        public static int ticketBai = 0x7f110170;
        public static int ticketBaiInfo = 0x7f110171;
        public static int ticketCountPattern = 0x7f110172;
        public static int tickets = 0x7f110173;
        public static int ticketsPurchasePattern = 0x7f110174;
        public static int ticketsWarning1 = 0x7f110175;
        public static int ticketsWarning2 = 0x7f110176;
        public static int time = 0x7f110177;
        public static int timeDots = 0x7f110178;
        public static int timetable = 0x7f110179;
        public static int timetables = 0x7f11017a;
        public static int titQueryRouteSched = 0x7f11017b;
        public static int titleAlarm = 0x7f11017c;
        public static int titleFavs = 0x7f11017d;
        public static int titleInfo = 0x7f11017e;
        public static int titleMap = 0x7f11017f;
        public static int titlePlan = 0x7f110180;
        public static int titleRecharge = 0x7f110181;
        public static int titleRemoveFavorite = 0x7f110182;
        public static int titleSearch = 0x7f110183;
        public static int titleSettings = 0x7f110184;
        public static int titleTickets = 0x7f110185;
        public static int titleTimetable = 0x7f110186;
        public static int titleTutorial = 0x7f110187;
        public static int to = 0x7f110188;
        public static int to_pattern = 0x7f110189;
        public static int totalDots = 0x7f11018a;
        public static int tuesday = 0x7f11018b;
        public static int update = 0x7f11018c;
        public static int updating = 0x7f11018d;
        public static int urlConditions = 0x7f11018e;
        public static int urlLayar = 0x7f11018f;
        public static int urlLogo = 0x7f110190;
        public static int urlPrivacy = 0x7f110191;
        public static int urlRecargas = 0x7f110192;
        public static int urlRutas = 0x7f110193;
        public static int urlVideo = 0x7f110194;
        public static int useConditions = 0x7f110195;
        public static int version = 0x7f110196;
        public static int voice = 0x7f110197;
        public static int warning = 0x7f110198;
        public static int wednesday = 0x7f110199;
        public static int yes = 0x7f11019a;
    }

    public static final class style {
        private style() {
        }

        public static int AppTheme = 0x7f12000b;
        public static int CustomDialog = 0x7f12012f;
        public static int CustomWindowTitleBackground = 0x7f120130;
        public static int DialogTiempos = 0x7f120131;
        public static int button = 0x7f1205f3;
        public static int buttonIcon = 0x7f1205f4;
        public static int buttonInfo = 0x7f1205f5;
        public static int buttonLabel = 0x7f1205f6;
        public static int buttonMenu = 0x7f1205f7;
        public static int buttonSplash = 0x7f1205f8;
        public static int fragmentTitle = 0x7f1205f9;
        public static int separator = 0x7f1205fa;
    }

    public static final class xml {
        private xml() {
        }

        public static int provider_paths = 0x7f140005;
    }
}
