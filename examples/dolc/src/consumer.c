#include "dolc.h"

#define PORT_MB 2
#define PORT_BB 4

typedef struct _dolc_local_states {
	int sum;
} Consumer_State;

int mode_i;
int mb_val;
int bb_val;
DOLC_buffer mb_buf;
DOLC_buffer bb_buf;

void consumer_init(DOLCProcess *p)
{
	p->local->sum = 0;
	mb_buf.data = &mb_val;
	mb_buf.size = sizeof(int);
	mb_buf.valid = 0;
	bb_buf.data = &bb_val;
	bb_buf.size = sizeof(int);
	bb_buf.valid = 0;
}

void consumer_fire(DOLCProcess *p)
{
	DOLC_read((void*)PORT_MB, &mb_buf, 1, p);
	DOLC_read((void*)PORT_BB, &bb_buf, 1, p);
	if (mb_buf.valid)
		p->local->sum = p->local->sum + mb_val;
	if (bb_buf.valid)
		p->local->sum = p->local->sum + bb_val;
}
