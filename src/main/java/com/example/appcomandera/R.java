package com.example.appcomandera;

public final class R {

    private R() {}

    public static final class color {
        public static final int black = 0x7f050021;
        public static final int colorPrimaryDark = 0x7f050031;
        private color() {}
        public static final int colorAccent=0x7f05002f;
        public static final int colorPrimary=0x7f050030;
       public static final int white=0x7f05025c;
        public static final int purple_200 = 0x7f050245;
        public static final int purple_500 = 0x7f050246;
        public static final int purple_700 = 0x7f050247;
        public static final int teal_200 = 0x7f050255;
        public static final int teal_700 = 0x7f050256;
    }

    public static final class dimen {
        public static final int activity_horizontal_margin = 0x7f060052;
        public static final int activity_vertical_margin = 0x7f060053;
        public static final int app_bar_height = 0x7f060054;
        public static final int appbar_padding_top = 0x7f060055;
        public static final int design_fab_size_mini = 0x7f060077;
         public static final int design_fab_size_normal = 0x7f060078;
        public static final int fab_margin = 0x7f060096;
        public static final int text_margin = 0x7f06024a;

        private dimen() {}

    }

    public static final class drawable {
        public static final int agregamesamediano = 0x7f070056;
        public static final int basura = 0x7f070059;
        public static final int borrar = 0x7f07005a;
        public static final int cruz=0x7f070063;
        public static final int estiloboton = 0x7f070069;
        public static final int estilocheckbox = 0x7f07006a;
        public static final int estilodropdownitem = 0x7f07006b;
        public static final int estiloitemlista = 0x7f07006c;
        public static final int estiloitemlistaprod = 0x7f07006d;
        public static final int estilolabel = 0x7f07006e;
        public static final int estilospinner = 0x7f07006f;
        public static final int fondo_login=0x7f070070;
        public static final int fondoactagrega = 0x7f070071;
        public static final int fondoactcancela = 0x7f070072;
        public static final int fondomesasvertgrandeinv = 0x7f070073;
        public static final int fondotabs=0x7f070074;
        public static final int ic_launcher_background = 0x7f070077;
        public static final int ic_launcher_foreground = 0x7f070078;
        public static final int iconoadd=0x7f070080;
        public static final int iconoadd128 = 0x7f070081;
        public static final int iconoadd128sombra=0x7f070082;
        public static final int iconomesas=0x7f070083;
        public static final int iconomesasombra=0x7f070084;
        public static final int iconominiprinter = 0x7f070085;
        public static final int logosistelligentblanco=0x7f070086;
        public static final int logout60 = 0x7f070087;
        public static final int marcoitemlista=0x7f070090;
        public static final int marcoitemlistaazul = 0x7f070091;
        public static final int mesa128=0x7f07009c;
        public static final int mesa64 = 0x7f07009d;
        public static final int mesacortada=0x7f07009e;
        public static final int pielcafenaranjamed=0x7f0700b6;
        public static final int portadalibro=0x7f0700b7;
        public static final int portadamenu9 = 0x7f0700b8;
        public static final int textradius = 0x7f0700bb;

        private drawable() {}

    }

    public static final class font {
        public static final int adamina = 0x7f080000;
        private font() {}

    }

    public static final class id {
        public static final int FirstFragment = 0x7f090005;
        public static final int SecondFragment = 0x7f09000d;
        public static final int action_FirstFragment_to_SecondFragment = 0x7f090035;
        public static final int action_SecondFragment_to_FirstFragment = 0x7f090036;
        public static final int activity_activityagregaproducto = 0x7f090049;
        public static final int activity_activitykeypad=0x7f09004a;
        public static final int activity_prueba=0x7f09004c;
        public static final int activity_selec_paquete = 0x7f09004d;
        public static final int appbarlay = 0x7f090059;
        public static final int barratool=0x7f090061;
        public static final int btn0 = 0x7f09006d;
        public static final int btn1 = 0x7f09006e;
        public static final int btn2 = 0x7f09006f;
        public static final int btn3=0x7f090070;
        public static final int btn4=0x7f090071;
        public static final int btn5 = 0x7f090072;
        public static final int btn6 = 0x7f090073;
        public static final int btn7 = 0x7f090074;
        public static final int btn8=0x7f090075;
        public static final int btn9=0x7f090076;
        public static final int btnAceptar = 0x7f090077;
        public static final int btnConfig = 0x7f090078;
        public static final int btnGuardar = 0x7f090079;
        public static final int btna=0x7f09007a;
        public static final int btnaceptar = 0x7f09007b;
        public static final int btnagregar = 0x7f09007c;
        public static final int btnb=0x7f09007d;
        public static final int btnborrar=0x7f09007e;
        public static final int btnc = 0x7f09007f;
        public static final int btncancelar=0x7f090080;
        public static final int button_first = 0x7f090082;
        public static final int button_second = 0x7f090083;
        public static final int chknota=0x7f090097;
        public static final int chkrecordar=0x7f090098;
        public static final int container = 0x7f0900a4;
        public static final int content_activity_configuraciones = 0x7f0900a7;
        public static final int content_activity_mesas=0x7f0900a8;
        public static final int content_dialogocancela=0x7f0900a9;
        public static final int dgbotones=0x7f0900bf;
        public static final int divider=0x7f0900c8;
        public static final int divisor=0x7f0900c9;
        public static final int email_login_form = 0x7f0900dd;
        public static final int email_sign_in_button = 0x7f0900de;
        public static final int fab = 0x7f0900e6;
        public static final int gridviewmesas = 0x7f0900fd;
        public static final int gvpaquetes = 0x7f090102;
        public static final int gvpaquetes_=0x7f090103;
        public static final int gvprueba=0x7f090104;
        public static final int imageView2=0x7f090111;
        public static final int imgcancelar=0x7f090112;
        public static final int imgmesa = 0x7f090113;
        public static final int imprimir = 0x7f090115;
        public static final int layagregaprod=0x7f090123;
        public static final int layicono=0x7f090124;
        public static final int layoutinfocon = 0x7f090126;
        public static final int layouttotal=0x7f090127;
        public static final int layselecprodpaquete = 0x7f090128;
        public static final int lblConsultandoorden = 0x7f090129;
        public static final int lblProductodesc = 0x7f09012a;
        public static final int lblTotal=0x7f09012b;
        public static final int lblaviso=0x7f09012c;
        public static final int lblavisologin = 0x7f09012d;
        public static final int lblavisomesas = 0x7f09012e;
        public static final int lblavisonohayproductos = 0x7f09012f;
        public static final int lblbasedatos=0x7f090130;
        public static final int lblbasedatosconf=0x7f090131;

        public static final int lblcantidadorden = 0x7f090132;
        public static final int lblcantidadpaq = 0x7f090133;
        public static final int lblcantidadpaq_ = 0x7f090134;
        public static final int lblcantidadprodpaq = 0x7f090135;
        public static final int lblcnfamilia=0x7f090136;
        public static final int lblcnmesa=0x7f090137;
        public static final int lblcnmovimiento=0x7f090138;
        public static final int lblcnproducto = 0x7f090139;
        public static final int lblconsultandoproductos=0x7f09013a;
        public static final int lbldxfamilia=0x7f09013b;
        public static final int lbldxmesa=0x7f09013c;
        public static final int lbldxpaquete=0x7f09013d;
        public static final int lblitemdropdown=0x7f09013e;
        public static final int lblpassconf=0x7f09013f;
        public static final int lblprecio = 0x7f090140;
        public static final int lblpreciototalorden=0x7f090141;
        public static final int lblpreguntacanc=0x7f090142;
        public static final int lblproductocanc=0x7f090143;
        public static final int lblproductoorden=0x7f090144;
        public static final int lblproductopaq=0x7f090145;
        public static final int lblproductopaq_=0x7f090146;
        public static final int lblproductoproductos=0x7f090147;
        public static final int lblprogresologin=0x7f090148;
        public static final int lblpunitorden=0x7f090149;
       public static final int lblservidor = 0x7f09014a;
       public static final int lblservidorconf = 0x7f09014b;
        public static final int lbltotalagrega = 0x7f09014c;
        public static final int lblunidadorden=0x7f09014d;
        public static final int lblunidadprodpaq = 0x7f09014e;
        public static final int lblusuarioconf = 0x7f09014f;
        public static final int login_progress = 0x7f090159;
        public static final int loguot=0x7f09015a;
        public static final int lvorden=0x7f09015c;
        public static final int lvproductos=0x7f09015d;
        public static final int main_content=0x7f09015e;
        public static final int nav_graph=0x7f090199;
        public static final int nav_host_fragment_content_main = 0x7f09019b;
        public static final int password = 0x7f0901ba;

        public static final int pbOrden = 0x7f0901be;
        public static final int pbProductos = 0x7f0901bf;
        public static final int pbagregaproducto=0x7f0901c0;
        public static final int pbmesas=0x7f0901c1;
        public static final int section_label = 0x7f0901e8;
        public static final int spnfamilia=0x7f090201;
        public static final int tabs = 0x7f090216;
        public static final int textView=0x7f09022f;
        public static final int textView2=0x7f090230;
        public static final int textView3=0x7f090231;
        public static final int textView4=0x7f090232;
        public static final int textView4_=0x7f090233;
        public static final int textView6=0x7f090234;
        public static final int textview_first = 0x7f09023e;

        public static final int textview_second = 0x7f09023f;
        public static final int toolbar = 0x7f090245;
        public static final int toolbarmesas=0x7f090246;

        public static final int txtbasedatosconf=0x7f090252;
        public static final int txtcantcanc = 0x7f090253;
        public static final int txtcantidad=0x7f090254;
        public static final int txtinplay=0x7f090255;
        public static final int txtmesa=0x7f090256;
        public static final int txtnota=0x7f090257;
        public static final int txtpassconf=0x7f090258;
        public static final int txtpassword=0x7f090259;
        public static final int txtservidor = 0x7f09025a;
        public static final int txtusuarioconf=0x7f09025b;

        private id() {}

    }

    public static final class layout {
        public static final int activity_activityagregaproducto = 0x7f0c001c;
        public static final int activity_activitykeypad=0x7f0c001d;
        public static final int activity_configuraciones=0x7f0c001e;
        public static final int activity_dialogocancela=0x7f0c001f;
        public static final int activity_login = 0x7f0c0020;
        public static final int activity_main = 0x7f0c0021;
        public static final int activity_main2=0x7f0c0022;
        public static final int activity_main_tab = 0x7f0c0023;
        public static final int activity_mesas=0x7f0c0024;
        public static final int activity_prueba=0x7f0c0025;
        public static final int activity_selec_paquete = 0x7f0c0026;
        public static final int content_activity_configuraciones = 0x7f0c0027;
        public static final int content_activity_mesas=0x7f0c0028;
        public static final int content_dialogocancela=0x7f0c0029;
        public static final int content_main = 0x7f0c002a;
        public static final int custom_laydropdownspinner = 0x7f0c002c;
        public static final int fragment_first = 0x7f0c003c;
        public static final int fragment_orden = 0x7f0c003d;
        public static final int fragment_productos = 0x7f0c003e;
        public static final int fragment_second = 0x7f0c003f;
        public static final int itemgridpaquete = 0x7f0c0040;
        public static final int layoutgriditem=0x7f0c0041;
        public static final int layoutlistaorden=0x7f0c0042;
        public static final int layoutlistaproducto=0x7f0c0043;
        public static final int layspinner=0x7f0c0044;

        private layout() {}

    }

    public static final class menu {
        public static final int menuorden = 0x7f0d0002;

        private menu() {}

    }

    public static final class mipmap {
        public static final int ic_launcher = 0x7f0e0000;
        public static final int ic_launcher_round = 0x7f0e0001;
        public static final int logosistelligent150=0x7f0e0002;

        private mipmap() {}

    }

    public static final class navigation {
        public static final int nav_graph = 0x7f0f0000;

        private navigation() {}

    }

    public static final class string {
        public static final int action_settings = 0x7f11001b;
        public static final int action_sign_in = 0x7f11001c;
        public static final int action_sign_in_short = 0x7f11001d;
        public static final int app_name = 0x7f11001f;
        public static final int error_field_required = 0x7f110028;
        public static final int error_incorrect_password = 0x7f11002a;
        public static final int error_invalid_email = 0x7f11002b;
        public static final int error_invalid_password = 0x7f11002c;
        public static final int first_fragment_label = 0x7f110030;
        public static final int hello_first_fragment = 0x7f110031;
        public static final int hello_second_fragment = 0x7f110032;
        public static final int large_text = 0x7f110037;
        public static final int next = 0x7f110081;
        public static final int permission_rationale = 0x7f110087;
        public static final int previous = 0x7f110088;
        public static final int prompt_email = 0x7f110089;
        public static final int prompt_password = 0x7f11008a;
        public static final int second_fragment_label = 0x7f11008c;
        public static final int section_format = 0x7f11008d;
        public static final int title_activity_configuraciones = 0x7f11008f;
        public static final int title_activity_dialogocancela = 0x7f110090;
        public static final int title_activity_main = 0x7f110091;
        public static final int title_activity_main2 = 0x7f110092;
        public static final int title_activity_main_tab = 0x7f110093;
        public static final int title_activity_mesas = 0x7f110094;

        private string() {}

    }

    public static final class style {
        public static final int AppTheme = 0x7f120008;
        public static final int AppTheme_AppBarOverlay = 0x7f120009;
        public static final int AppTheme_NoActionBar = 0x7f12000a;
        public static final int AppTheme_NoActionBar_AppBarOverlay = 0x7f12000b;
        public static final int AppTheme_NoActionBar_PopupOverlay = 0x7f12000c;
        public static final int AppTheme_PopupOverlay = 0x7f12000d;
        public static final int MineCustomTabText = 0x7f12012a;

        public static final int NoTitleDialog = 0x7f12012b;

        public static final int Theme_AppComandera = 0x7f120200;

        public static final int Theme_AppComandera_AppBarOverlay = 0x7f120201;
        public static final int Theme_AppComandera_Dialog=0x7f120202;

        public static final int Theme_AppComandera_NoActionBar = 0x7f120203;

        public static final int Theme_AppComandera_PopupOverlay = 0x7f120204;
        public static final int Theme_AppComanderaCompat = 0x7f120205;

        private style() {}

    }
}
