package advertising

import q.c_2

class MapTypeToken : c_2<Map<String, Any>>()
